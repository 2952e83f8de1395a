package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * VIP 套餐；id 即 PayRequest 的 pid，price 为价格（分）
 */
public class ListVipsResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * The same fields as VipPurchaseBean.Item.
     */
    public static class Item extends VipPurchaseBean.Item {
    }
}
