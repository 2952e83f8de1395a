package com.evsalia.secretchat.bean.response;

/**
 * 注册配置
 */
public class RegConfigBean {

    private boolean forbidScreenShot;

    public boolean isForbidScreenShot() {
        return forbidScreenShot;
    }
}
