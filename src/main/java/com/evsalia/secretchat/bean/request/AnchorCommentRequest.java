/*
 * Fields are set once in the constructor and have no getters, so the request cannot change after
 * it is built.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 主播评价录音
 */
public class AnchorCommentRequest {

    private String recordId;
    private int score;
    private String content;

    public AnchorCommentRequest(String recordId, int score, String content) {
        this.recordId = recordId;
        this.score = score;
        this.content = content;
    }
}
