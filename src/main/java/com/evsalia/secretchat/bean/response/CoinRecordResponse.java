/*
 * Holds one page of coin records; each Item has a title, a signed coin amount and a time string.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 金币记录（一页）；coins 为正是收入，为负是支出
 */
public class CoinRecordResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * One record. For example, coins -20 is a spend of 20 and 100 is an income.
     */
    public static class Item {
        private String title;
        private int coins;
        private String time;

        public String getTitle() {
            return title;
        }

        public int getCoins() {
            return coins;
        }

        public String getTime() {
            return time;
        }
    }
}
