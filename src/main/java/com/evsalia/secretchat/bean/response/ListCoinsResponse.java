/*
 * Holds the coin packages; each Item has an id, a coin count and a price in cents.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 金币套餐；id 即 PayRequest 的 pid，price 为价格（分）
 */
public class ListCoinsResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private int coins;
        /**
         * In cents, so 600 shows as 6.00, while coins is a separate count.
         */
        private int price;

        public String getId() {
            return id;
        }

        public int getCoins() {
            return coins;
        }

        public int getPrice() {
            return price;
        }
    }
}
