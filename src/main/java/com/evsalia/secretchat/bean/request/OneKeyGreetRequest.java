/*
 * Holds the list of user ids to greet at once, stored as passed.
 */
package com.evsalia.secretchat.bean.request;

import java.util.List;

/**
 * 一键打招呼
 */
public class OneKeyGreetRequest {

    private List<String> uids;

    public OneKeyGreetRequest(List<String> uids) {
        this.uids = uids;
    }
}
