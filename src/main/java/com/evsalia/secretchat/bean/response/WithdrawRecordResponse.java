package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 提现记录（一页）；amount 为金额（分）
 */
public class WithdrawRecordResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String title;
        private int amount;
        private String time;

        public String getTitle() {
            return title;
        }

        public int getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
