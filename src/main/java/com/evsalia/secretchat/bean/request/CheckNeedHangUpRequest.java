/*
 * Holds the id of the ongoing call to check, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 通话中检测是否需要挂断
 */
public class CheckNeedHangUpRequest {

    private String callId;

    public CheckNeedHangUpRequest(String callId) {
        this.callId = callId;
    }
}
