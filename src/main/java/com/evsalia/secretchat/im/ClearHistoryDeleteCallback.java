/*
 * Ends one conversation's server-side deletion in the clear-history path. On success it posts a
 * ConversationRemoveEvent with the conversation's type and target id on the IM kit's EventBus, so
 * subscribers learn which conversation went away, then logs it; failures are only logged.
 */
package com.evsalia.secretchat.im;

import com.orhanobut.logger.Logger;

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
        Logger.i(fetchCallback.conversation.toString() + " delete success");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.e(errorCode.getMessage());
    }
}
