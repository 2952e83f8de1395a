/*
 * Builds a new moment through setters from text content and a list of Media items, each an OSS key
 * with its type; unset fields stay null.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.response.Media;
import java.util.List;

/**
 * 发布动态
 */
public class PublishMomentRequest {

    private String content;
    private List<Media> medias;

    public void setContent(String content) {
        this.content = content;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }
}
