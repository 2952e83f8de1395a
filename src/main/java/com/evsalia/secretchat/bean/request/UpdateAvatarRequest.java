/*
 * Wraps the new avatar as a Media, carrying its OSS key and media type.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.response.Media;

/**
 * 更新头像
 */
public class UpdateAvatarRequest {

    private Media avatar;

    public UpdateAvatarRequest(Media avatar) {
        this.avatar = avatar;
    }
}
