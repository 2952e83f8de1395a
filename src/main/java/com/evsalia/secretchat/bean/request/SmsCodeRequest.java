/*
 * Holds the phone number the code is sent to.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 发送短信或语音验证码
 */
public class SmsCodeRequest {

    private String mobile;

    public SmsCodeRequest(String mobile) {
        this.mobile = mobile;
    }
}
