/*
 * First step of clearAllConversations: it receives every conversation of the manager's types,
 * records how many there are in remaining, and fetches each one's latest messages through a
 * LatestMessagesCallback. Each of those callbacks counts remaining down and triggers the local
 * clear when it reaches zero.
 */
package com.evsalia.secretchat.im;

import com.orhanobut.logger.Logger;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

final class ConversationScanCallback extends RongIMClient.ResultCallback<List<Conversation>> {

    final ImManager imManager;
    /** Conversations whose messages are still being fetched. */
    int remaining;

    ConversationScanCallback(ImManager imManager) {
        this.imManager = imManager;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        if (null != conversations) {
            // remaining must be set before any fetch starts, because each LatestMessagesCallback
            // decrements it.
            remaining = conversations.size();
            for (Conversation conversation : conversations) {
                RongIMClient.getInstance().getLatestMessages(conversation.getConversationType(), conversation.getTargetId(), Integer.MAX_VALUE, new LatestMessagesCallback(this, conversation));
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.e(errorCode.getMessage());
    }
}
