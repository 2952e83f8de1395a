/*
 * Read-only holder of the current point balance as an int.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 我的积分
 */
public class MyPointsResponse {

    private int points;

    public int getPoints() {
        return points;
    }
}
