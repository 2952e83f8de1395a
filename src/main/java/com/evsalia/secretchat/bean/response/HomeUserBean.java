/*
 * Holds one page of discovery users. Its Item is also the base of ListHomeWithFilterResponse.Item,
 * so a field added here shows up in the recommendation list as well.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 发现页用户（一页）
 */
public class HomeUserBean {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * One user card with age as an int and city and sentence as strings, all read-only.
     */
    public static class Item {
        private String id;
        private String nickname;
        private String avatar;
        private int age;
        private String city;
        private String sentence;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getSentence() {
            return sentence;
        }
    }
}
