package com.evsalia.secretchat.bean.response;

/**
 * 要下载的 so 库；下载后以 id 回执
 */
public class SOInfoResponse {

    private long id;
    private String name;
    private String url;
    private String md5;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
