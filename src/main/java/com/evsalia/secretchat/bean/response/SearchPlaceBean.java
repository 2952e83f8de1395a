package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 腾讯地图地点搜索的结果（不经 BaseResponse 包装）；status 为 0 表示成功
 */
public class SearchPlaceBean {

    private int status;
    private String message;
    private List<Place> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Place> getData() {
        return data;
    }

    public static class Place {
        private String id;
        private String title;
        private String address;
        private Location location;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
