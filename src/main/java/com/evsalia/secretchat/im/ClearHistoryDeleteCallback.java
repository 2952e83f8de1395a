package com.evsalia.secretchat.im;

import com.j.a.e_2;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;

final class ClearHistoryDeleteCallback extends RongIMClient.OperationCallback {

    final ClearHistoryFetchCallback fetchCallback;

    ClearHistoryDeleteCallback(ClearHistoryFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new Event.ConversationRemoveEvent(fetchCallback.conversation.getConversationType(), this.fetchCallback.conversation.getTargetId()));
        e_2.i(fetchCallback.conversation.toString() + " delete success");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        e_2.e(errorCode.getMessage());
    }
}
