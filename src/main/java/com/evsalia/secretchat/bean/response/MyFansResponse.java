/*
 * Holds one page of fans. Its Item subclasses MyFollowResponse.Item, so both lists share one
 * layout.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 我的粉丝（一页）
 */
public class MyFansResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * The same fields as MyFollowResponse.Item.
     */
    public static class Item extends MyFollowResponse.Item {
    }
}
