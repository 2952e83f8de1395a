package com.evsalia.secretchat.bean.response;

/**
 * 主题的简要信息
 */
public class SimpleThemeBean {

    private String id;
    private String title;
    private String pic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
