/*
 * Read-only check-in reward; coins and points are ints with no setters.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 签到结果：本次得到的金币和积分
 */
public class CheckInResponse {

    private int coins;
    private int points;

    public int getCoins() {
        return coins;
    }

    public int getPoints() {
        return points;
    }
}
