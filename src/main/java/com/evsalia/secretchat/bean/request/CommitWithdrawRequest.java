/*
 * Holds the amount to withdraw as an int, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 提现
 */
public class CommitWithdrawRequest {

    private int amount;

    public CommitWithdrawRequest(int amount) {
        this.amount = amount;
    }
}
