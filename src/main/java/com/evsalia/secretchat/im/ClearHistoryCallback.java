/*
 * Runs the first step of a history clear requested by a received ClearHistoryMessage: for each
 * listed conversation whose target id is not among the message's exclude ids, it fetches the
 * latest messages and hands them to a ClearHistoryFetchCallback. That callback deletes the
 * messages on the server and removes the conversation locally. A null list does nothing, and a
 * failed list query is only logged.
 */
package com.evsalia.secretchat.im;

import com.orhanobut.logger.Logger;
import com.evsalia.secretchat.message.content.ClearHistoryMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

final class ClearHistoryCallback extends RongIMClient.ResultCallback<List<Conversation>> {

    final ImManager imManager;
    final ClearHistoryMessage message;

    ClearHistoryCallback(ImManager imManager, ClearHistoryMessage message) {
        this.imManager = imManager;
        this.message = message;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        if (null != conversations) {
            for (Conversation conversation : conversations) {
                if (!this.message.getExcludeIds().contains(conversation.getTargetId())) {
                    RongIMClient.getInstance().getLatestMessages(conversation.getConversationType(), conversation.getTargetId(), Integer.MAX_VALUE,
                            new ClearHistoryFetchCallback(this, conversation));
                }
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.e(errorCode.getMessage());
    }
}
