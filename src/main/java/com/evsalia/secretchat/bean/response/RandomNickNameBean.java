/*
 * Read-only holder of one generated nickname string.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 随机昵称
 */
public class RandomNickNameBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
