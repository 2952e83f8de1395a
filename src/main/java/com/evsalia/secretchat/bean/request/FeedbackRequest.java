/*
 * Bundles the feedback text with the sender's contact, both fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 意见反馈
 */
public class FeedbackRequest {

    private String content;
    private String contact;

    public FeedbackRequest(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }
}
