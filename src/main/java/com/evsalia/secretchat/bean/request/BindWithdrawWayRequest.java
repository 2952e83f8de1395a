/*
 * Fields are set once in the constructor and have no getters.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 绑定提现方式（收款账号和真实姓名）
 */
public class BindWithdrawWayRequest {

    private String account;
    private String realName;

    public BindWithdrawWayRequest(String account, String realName) {
        this.account = account;
        this.realName = realName;
    }
}
