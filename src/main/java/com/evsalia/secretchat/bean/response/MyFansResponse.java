package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 我的粉丝（一页）
 */
public class MyFansResponse {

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
