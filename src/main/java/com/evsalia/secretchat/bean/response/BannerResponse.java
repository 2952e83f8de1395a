/*
 * Holds the banner list; each Item pairs an image with a url, and the class adds no logic beyond
 * getters.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 首页 banner 列表
 */
public class BannerResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * One banner: image and url are plain strings, read only through getters.
     */
    public static class Item {
        private String id;
        private String image;
        private String url;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
