/*
 * Forwards the total unread message count from the IM client to the app as an UnreadMsgEvent on
 * RxBus, the same event that onCountChanged in ImManager posts; a failed query is logged with its
 * numeric error code.
 */
package com.evsalia.secretchat.im;

import android.annotation.SuppressLint;

import com.comm.lib.bus.RxBus;
import com.orhanobut.logger.Logger;
import com.evsalia.secretchat.bean.rxbus.UnreadMsgEvent;

import io.rong.imlib.RongIMClient;

public final class UnreadCountCallback extends RongIMClient.ResultCallback<Integer> {

    final ImManager imManager;

    public UnreadCountCallback(ImManager imManager) {
        this.imManager = imManager;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onSuccess(Integer count) {
        RxBus.post(new UnreadMsgEvent(count));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.e("RongCloud getUnreadCount error,error code :" + errorCode.getValue());
    }
}
