/*
 * Read-only record of a dating post's publisher with id, nickname and avatar, exposed through
 * getters and no setters.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 发布约的用户
 */
public class AppointmentUser {

    private String id;
    private String nickName;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
