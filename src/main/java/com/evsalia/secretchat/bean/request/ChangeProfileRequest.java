/*
 * Collects profile edits through setters. Fields left unset stay null, while the primitive age
 * stays 0 because it cannot be null.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 修改个人资料；未设置的字段不改
 */
public class ChangeProfileRequest {

    private String avatar;
    private String nickname;
    private int age;
    private String city;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
