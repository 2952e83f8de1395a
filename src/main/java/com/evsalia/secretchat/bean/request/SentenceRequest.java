/*
 * Holds the one-sentence text to set, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 设置一句话
 */
public class SentenceRequest {

    private String sentence;

    public SentenceRequest(String sentence) {
        this.sentence = sentence;
    }
}
