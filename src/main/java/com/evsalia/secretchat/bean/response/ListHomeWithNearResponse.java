/*
 * Holds one page of nearby users. Unlike HomeUserBean.Item, its Item carries a distance instead of
 * a city and sentence.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 附近的用户（一页）；distance 为米数
 */
public class ListHomeWithNearResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String nickname;
        private String avatar;
        private int age;
        /**
         * Meters as an int, so 1500 is 1.5 km and fractions of a meter are lost.
         */
        private int distance;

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

        public int getDistance() {
            return distance;
        }
    }
}
