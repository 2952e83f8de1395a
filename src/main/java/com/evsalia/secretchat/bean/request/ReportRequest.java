/*
 * Filled through setters with the reported user id, the reason text and a list of screenshot keys;
 * the list is stored as given, not copied.
 */
package com.evsalia.secretchat.bean.request;

import java.util.List;

/**
 * 举报成员；screenShot 为截图的 OSS 对象名
 */
public class ReportRequest {

    private String uid;
    private String reason;
    private List<String> screenShot;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScreenShot(List<String> screenShot) {
        this.screenShot = screenShot;
    }
}
