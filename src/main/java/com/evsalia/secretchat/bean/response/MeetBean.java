/*
 * Read-only record of one encountered user with id, nickname, avatar, age and city. It has the
 * same fields as HomeUserBean.Item except sentence, but it is a separate class.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 偶遇的一个用户
 */
public class MeetBean {

    private String id;
    private String nickname;
    private String avatar;
    private int age;
    private String city;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }
}
