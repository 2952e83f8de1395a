/*
 * Holds one page of recommended users, whose Item subclasses HomeUserBean.Item without adding
 * fields.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 推荐用户（一页）
 */
public class ListHomeWithFilterResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * The same fields as HomeUserBean.Item.
     */
    public static class Item extends HomeUserBean.Item {
    }
}
