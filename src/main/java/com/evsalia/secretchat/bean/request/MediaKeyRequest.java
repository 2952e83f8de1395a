package com.evsalia.secretchat.bean.request;

/**
 * 相册增删图片，key 为 OSS 对象名
 */
public class MediaKeyRequest {

    private String key;

    public MediaKeyRequest(String key) {
        this.key = key;
    }
}
