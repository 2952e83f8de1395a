/*
 * Holds the WeChat authorization code, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 微信登录或绑定微信，code 为微信授权码
 */
public class LoginWxRequest {

    private String code;

    public LoginWxRequest(String code) {
        this.code = code;
    }
}
