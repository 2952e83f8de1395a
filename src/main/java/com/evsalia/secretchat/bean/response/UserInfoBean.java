package com.evsalia.secretchat.bean.response;

import com.evsalia.secretchat.bean.emums.Gender;
import com.evsalia.secretchat.bean.emums.Role;

/**
 * 当前登录用户；needReg 为 true 时该手机号尚未注册
 */
public class UserInfoBean {

    private String id;
    private String nickname;
    private String avatar;
    private Gender gender;
    private int age;
    private String city;
    private String sentence;
    private String rcToken;
    private Role role;
    private boolean vip;
    private int coins;
    private int points;
    private boolean needReg;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRcToken() {
        return rcToken;
    }

    public Role getRole() {
        return role;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isNeedReg() {
        return needReg;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getCoins() {
        return coins;
    }

    public int getPoints() {
        return points;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setPoint(int points) {
        this.points = points;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
