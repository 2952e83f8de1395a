/*
 * Bundles a new dating post in one constructor call. All six values are fixed there, and time is
 * kept as a string, so its format is whatever the caller passes.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.DatingType;

/**
 * 发布约
 */
public class PublishDatingRequest {

    private DatingType datingType;
    private String themeId;
    private String content;
    private String address;
    private String time;
    private String bgPic;

    public PublishDatingRequest(DatingType datingType, String themeId, String content, String address, String time, String bgPic) {
        this.datingType = datingType;
        this.themeId = themeId;
        this.content = content;
        this.address = address;
        this.time = time;
        this.bgPic = bgPic;
    }
}
