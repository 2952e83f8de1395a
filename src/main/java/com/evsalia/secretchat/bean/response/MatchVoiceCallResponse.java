/*
 * Read-only result of a quick match with the matched user's id, nickname and avatar, exposed
 * through getters.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 一键速配到的用户
 */
public class MatchVoiceCallResponse {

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
