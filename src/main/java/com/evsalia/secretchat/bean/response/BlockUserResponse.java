/*
 * Read-only entry of the block list with the blocked user's id, nickname and avatar, exposed only
 * through getters.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 屏蔽名单中的一个用户
 */
public class BlockUserResponse {

    private String id;
    private String nickname;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
