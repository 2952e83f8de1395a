/*
 * Read-only record of one call recording with the other user's uid, nickname and avatar. duration
 * is an int count of seconds, so 95 means 1 min 35 s, and time stays a string.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 一条通话录音记录；duration 为秒数
 */
public class AudioRecordVO {

    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private int duration;
    private String time;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDuration() {
        return duration;
    }

    public String getTime() {
        return time;
    }
}
