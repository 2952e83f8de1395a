package com.evsalia.secretchat.bean.response;

/**
 * 主题的简要信息
 */
public class SimpleThemeBean {

    private String id;
    private String title;
    private String pic;
    private boolean liked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public boolean isLiked() {
        return liked;
    }
}
