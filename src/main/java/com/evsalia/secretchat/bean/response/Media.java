/*
 * Pairs an OSS key with a MediaType, set only in the constructor. Moments, avatar updates and the
 * album all reuse it.
 */
package com.evsalia.secretchat.bean.response;

import com.evsalia.secretchat.bean.emums.MediaType;

/**
 * 一个媒体文件；key 为 OSS 对象名
 */
public class Media {

    private String key;
    private MediaType type;

    public Media(String key, MediaType type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public MediaType getType() {
        return type;
    }
}
