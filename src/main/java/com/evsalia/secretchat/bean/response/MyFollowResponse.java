/*
 * Holds one page of followed users. Its Item is also the base of MyFansResponse.Item, so a field
 * added here shows up in both lists.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 我的关注（一页）
 */
public class MyFollowResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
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
}
