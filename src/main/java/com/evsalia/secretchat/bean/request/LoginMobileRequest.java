/*
 * Holds the phone number and its code, fixed at construction, and exposes both through getters so
 * callers can read them back after building it.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 手机号登录：短信登录时 code 为验证码，一键登录时为运营商 token
 */
public class LoginMobileRequest {

    private String mobile;
    private String code;

    public LoginMobileRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCode() {
        return code;
    }
}
