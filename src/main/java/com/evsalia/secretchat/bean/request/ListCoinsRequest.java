/*
 * Holds the pay entry point for which the coin packages are listed.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.PayEntry;

/**
 * 金币套餐列表
 */
public class ListCoinsRequest {

    private PayEntry payEntry;

    public ListCoinsRequest(PayEntry payEntry) {
        this.payEntry = payEntry;
    }
}
