/*
 * Reports the end of one conversation's server-side deletion during clearAllConversations. On
 * success it posts a ConversationRemoveEvent for that conversation's type and target id on the IM
 * kit's EventBus and logs it; an error is only logged.
 */
package com.evsalia.secretchat.im;

import com.orhanobut.logger.Logger;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;

final class RemoteDeleteCallback extends RongIMClient.OperationCallback {

    final LatestMessagesCallback latestCallback;

    RemoteDeleteCallback(LatestMessagesCallback latestCallback) {
        this.latestCallback = latestCallback;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new Event.ConversationRemoveEvent(this.latestCallback.conversation.getConversationType(), this.latestCallback.conversation.getTargetId()));
        Logger.i(this.latestCallback.conversation.toString() + " delete success");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.e(errorCode.getMessage());
    }
}
