/*
 * Pairs a question id with the chosen answer; both are fixed at construction and have no getters.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 选择问答消息的答案
 */
public class ChooseAnswerRequest {

    private String questionId;
    private String answer;

    public ChooseAnswerRequest(String questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }
}
