/*
 * Holds the album as a list of Media, each an OSS key with its type.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 个人相册
 */
public class PersonalMediaResponse {

    private List<Media> list;

    public List<Media> getList() {
        return list;
    }
}
