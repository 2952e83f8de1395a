/*
 * Read-only expanded theme: its own id and title plus a list of SimpleThemeBean children, returned
 * by getList as the stored list.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 相亲主题展开页：第一级主题及其子主题
 */
public class DatingThemeLv2Bean {

    private String id;
    private String title;
    private List<SimpleThemeBean> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SimpleThemeBean> getList() {
        return list;
    }
}
