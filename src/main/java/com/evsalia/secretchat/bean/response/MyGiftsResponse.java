/*
 * Holds the gift wall as a list of Items, one per kind of gift, each with a title, an icon and how
 * many were received.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 礼物墙：收到的每种礼物及数量
 */
public class MyGiftsResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String title;
        private String icon;
        private int count;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public int getCount() {
            return count;
        }
    }
}
