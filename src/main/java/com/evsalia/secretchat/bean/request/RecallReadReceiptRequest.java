/*
 * Filled through setters. sentTime is a primitive long, so leaving it unset gives 0 rather than
 * null.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 撤回已读回执：由发送者、发送时间和消息 UId 确定消息
 */
public class RecallReadReceiptRequest {

    private String senderId;
    private long sentTime;
    private String uid;

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
