/*
 * Pairs the id of a moment with the comment text, both fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 动态评论
 */
public class CommentMomentRequest {

    private String momentId;
    private String content;

    public CommentMomentRequest(String momentId, String content) {
        this.momentId = momentId;
        this.content = content;
    }
}
