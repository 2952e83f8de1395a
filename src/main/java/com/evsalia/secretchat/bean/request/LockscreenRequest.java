/*
 * Holds the lockscreen action being reported, a LockscreenAction value fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.LockscreenAction;

/**
 * 锁屏上报
 */
public class LockscreenRequest {

    private LockscreenAction action;

    public LockscreenRequest(LockscreenAction action) {
        this.action = action;
    }
}
