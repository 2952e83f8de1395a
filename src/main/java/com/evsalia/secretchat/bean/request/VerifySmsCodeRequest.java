/*
 * Pairs the phone number with the code to check, both fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 校验短信验证码
 */
public class VerifySmsCodeRequest {

    private String mobile;
    private String code;

    public VerifySmsCodeRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
