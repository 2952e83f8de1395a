package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * VIP 购买页：当前状态和套餐；id 即 PayRequest 的 pid，price 为价格（分）
 */
public class VipPurchaseBean {

    private boolean vip;
    private String expire;
    private List<Item> list;

    public boolean isVip() {
        return vip;
    }

    public String getExpire() {
        return expire;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String title;
        private int days;
        private int price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getDays() {
            return days;
        }

        public int getPrice() {
            return price;
        }
    }
}
