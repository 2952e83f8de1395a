/*
 * Holds a single user id, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 只带一个用户 id 的请求
 */
public class UserIdRequest {

    private String uid;

    public UserIdRequest(String uid) {
        this.uid = uid;
    }
}
