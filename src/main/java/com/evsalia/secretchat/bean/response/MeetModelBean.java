/*
 * Read-only record of one encounter mode with an id, a title and an icon string.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 偶遇的一种方式
 */
public class MeetModelBean {

    private String id;
    private String title;
    private String icon;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
