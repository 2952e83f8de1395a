/*
 * Names the receiving user and the gift to send, both fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 送礼物
 */
public class SendGiftRequest {

    private String uid;
    private String giftId;

    public SendGiftRequest(String uid, String giftId) {
        this.uid = uid;
        this.giftId = giftId;
    }
}
