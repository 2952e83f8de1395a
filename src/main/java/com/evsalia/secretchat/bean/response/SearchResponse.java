package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 搜索到的用户
 */
public class SearchResponse {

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
