/*
 * Holds one page of point records; each Item has a title, a signed point amount and a time string.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 积分记录（一页）；points 为正是收入，为负是支出
 */
public class PointRecordResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * One record. For example, points -30 is a spend of 30 and 50 is an income.
     */
    public static class Item {
        private String title;
        private int points;
        private String time;

        public String getTitle() {
            return title;
        }

        public int getPoints() {
            return points;
        }

        public String getTime() {
            return time;
        }
    }
}
