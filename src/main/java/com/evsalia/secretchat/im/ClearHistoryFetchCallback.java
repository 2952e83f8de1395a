/*
 * Receives the fetched messages of one conversation that ClearHistoryCallback is clearing. When
 * there are any, it starts the batched server deletion through ImManager.deleteRemoteMessages,
 * with a ClearHistoryDeleteCallback reporting, and removes the conversation locally.
 */
package com.evsalia.secretchat.im;

import com.orhanobut.logger.Logger;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

final class ClearHistoryFetchCallback extends RongIMClient.ResultCallback<List<Message>> {

    final ClearHistoryCallback clearCallback;
    final Conversation conversation;

    ClearHistoryFetchCallback(ClearHistoryCallback clearCallback, Conversation conversation) {
        this.clearCallback = clearCallback;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(List<Message> list) {
        if (null != list && list.size() != 0) {
            ImManager.deleteRemoteMessages(this.conversation, list, new ClearHistoryDeleteCallback(this));
            // The local removal is requested right after the deletion starts, without waiting for
            // its result; an empty or null list leaves the conversation in place.
            RongIMClient.getInstance().removeConversation(this.conversation.getConversationType(), this.conversation.getTargetId(), null);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.e(errorCode.getMessage());
    }
}
