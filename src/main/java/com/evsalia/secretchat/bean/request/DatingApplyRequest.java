/*
 * Holds the id of the dating post being applied to or withdrawn from.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 提交或取消约的申请
 */
public class DatingApplyRequest {

    private String datingId;

    public DatingApplyRequest(String datingId) {
        this.datingId = datingId;
    }
}
