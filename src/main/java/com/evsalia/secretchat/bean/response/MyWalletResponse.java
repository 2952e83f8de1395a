/*
 * Read-only wallet with the coin and point balances as separate ints.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 我的钱包
 */
public class MyWalletResponse {

    private int coins;
    private int points;

    public int getCoins() {
        return coins;
    }

    public int getPoints() {
        return points;
    }
}
