/*
 * Builds the payload for the pay plugin. Callers set the platform type and the WeChat result, then
 * toString serializes the whole object to JSON with Gson.
 */
package com.evsalia.secretchat.bean.response;

import com.evsalia.secretchat.bean.request.WeixinPayResult;
import com.google.gson.Gson;

/**
 * 交给支付插件的支付信息
 */
public class PayInfo {

    private PayPlatformType payPlatformType;
    private WeixinPayResult weixinPayResult;

    public void setPayPlatformType(PayPlatformType payPlatformType) {
        this.payPlatformType = payPlatformType;
    }

    public void setWeixinPayResult(WeixinPayResult weixinPayResult) {
        this.weixinPayResult = weixinPayResult;
    }

    /**
     * The JSON handed to the pay plugin.
     */
    @Override
    public String toString() {
        // Creates a new Gson on each call. Fields left unset are null, and Gson omits null fields
        // by default.
        return new Gson().toJson(this);
    }

    public enum PayPlatformType {
        WEIXIN
    }
}
