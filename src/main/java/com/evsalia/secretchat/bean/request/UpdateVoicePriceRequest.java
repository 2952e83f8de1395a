/*
 * Holds the chosen voice answering price as an int, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 主播选择语音接听价格
 */
public class UpdateVoicePriceRequest {

    private int voicePrice;

    public UpdateVoicePriceRequest(int voicePrice) {
        this.voicePrice = voicePrice;
    }
}
