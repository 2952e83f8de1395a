package com.evsalia.secretchat.bean.response;

/**
 * 升级信息
 */
public class UpdateBean {

    private int versionCode;
    private String versionName;
    private String url;
    private String content;
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isForce() {
        return force;
    }
}
