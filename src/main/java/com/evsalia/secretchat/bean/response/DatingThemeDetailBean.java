/*
 * Read-only theme detail with picture, text and like state. likeCount and liked have no setters,
 * so updating the like state locally means building a new object.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 相亲主题详情
 */
public class DatingThemeDetailBean {

    private String id;
    private String title;
    private String pic;
    private String content;
    private int likeCount;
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

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return liked;
    }
}
