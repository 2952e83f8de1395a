/*
 * Handles one conversation's messages during clearAllConversations. A non-empty list is deleted on
 * the server in batches, with a RemoteDeleteCallback reporting. The shared remaining counter in
 * ConversationScanCallback is then decremented, so the last conversation fetched triggers the
 * local clear of all the manager's conversation types and posts an unread count of zero.
 */
package com.evsalia.secretchat.im;

import com.comm.lib.bus.RxBus;
import com.orhanobut.logger.Logger;
import com.evsalia.secretchat.bean.rxbus.UnreadMsgEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

final class LatestMessagesCallback extends RongIMClient.ResultCallback<List<Message>> {

    final ConversationScanCallback scanCallback;
    final Conversation conversation;

    LatestMessagesCallback(ConversationScanCallback scanCallback, Conversation conversation) {
        this.scanCallback = scanCallback;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(List<Message> list) {
        if (null != list && list.size() != 0) {
            ImManager.deleteRemoteMessages(conversation, list, new RemoteDeleteCallback(this));
        }
        // The local clear of all conversations runs once, after the last conversation's messages were fetched.
        if (--scanCallback.remaining == 0) {
            // No callback is passed, so the result of the local clear is not observed.
            RongIMClient.getInstance().clearConversations((RongIMClient.ResultCallback) null, scanCallback.imManager.conversationTypes);
            RxBus.post(new UnreadMsgEvent(0));
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.e(errorCode.getMessage());
    }
}
