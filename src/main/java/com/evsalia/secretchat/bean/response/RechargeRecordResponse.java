/*
 * Holds one page of recharge records; each Item has a title, an amount and a time string.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 充值记录（一页）；price 为金额（分）
 */
public class RechargeRecordResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String title;
        /**
         * In cents, so 1200 is 12.00.
         */
        private int price;
        private String time;

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }
    }
}
