/*
 * Read-only view of one moment with getters only. medias holds Media entries, each an OSS key and
 * its type, and the praised and praiseCount pair matches the two fields of PraiseBean.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 一条动态
 */
public class MomentBean {

    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * May hold several items. getMedias returns this list itself, so changes made to it alter the
     * bean.
     */
    private List<Media> medias;
    private int praiseCount;
    private int commentCount;
    private boolean praised;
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

    public String getContent() {
        return content;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public String getTime() {
        return time;
    }
}
