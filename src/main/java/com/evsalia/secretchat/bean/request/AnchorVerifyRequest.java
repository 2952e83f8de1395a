/*
 * Fields are set once in the constructor and have no getters; the media list is stored as the
 * reference passed in.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.response.Media;
import java.util.List;

/**
 * 主播验证申请的一步：本步上传的媒体和填写的内容
 */
public class AnchorVerifyRequest {

    private List<Media> medias;
    private String content;

    public AnchorVerifyRequest(List<Media> medias, String content) {
        this.medias = medias;
        this.content = content;
    }
}
