/*
 * Read-only first-level theme entry with an id, a title and an icon string, exposed by getters
 * only.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 相亲主题（第一级）
 */
public class DatingThemeBean {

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
