/*
 * Extends the list item with the post's full text and the applied flag, so a detail reuses every
 * list getter.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 约详情；applied 为当前用户是否已申请
 */
public class DatingDetailBean extends DatingBean {

    private String content;
    private boolean applied;

    public String getContent() {
        return content;
    }

    public boolean isApplied() {
        return applied;
    }
}
