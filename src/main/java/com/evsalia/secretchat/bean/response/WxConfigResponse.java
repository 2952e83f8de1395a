package com.evsalia.secretchat.bean.response;

/**
 * 微信配置
 */
public class WxConfigResponse {

    private String appId;

    public String getAppId() {
        return appId;
    }
}
