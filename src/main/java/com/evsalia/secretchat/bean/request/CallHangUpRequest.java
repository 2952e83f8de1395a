/*
 * Holds the id of the call to hang up, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

/**
 * 通知服务端挂断通话
 */
public class CallHangUpRequest {

    private String callId;

    public CallHangUpRequest(String callId) {
        this.callId = callId;
    }
}
