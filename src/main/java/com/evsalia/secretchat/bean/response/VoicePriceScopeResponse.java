package com.evsalia.secretchat.bean.response;

/**
 * 语音价格范围和当前价格
 */
public class VoicePriceScopeResponse {

    private int minPrice;
    private int maxPrice;
    private int voicePrice;

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getVoicePrice() {
        return voicePrice;
    }
}
