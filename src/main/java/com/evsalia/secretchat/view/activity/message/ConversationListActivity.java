/*
 * Lists the conversations of the types ImManager names. Opening reports to ActiveRemote and asks
 * ImManager for the unread count. The list fills only when an UnreadMsgEvent arrives on RxBus;
 * each event updates the unread line and then fetches the conversations again. The conversations
 * list and the row adapter are filled in the same order, so a tapped row's position picks its
 * Conversation.
 */
package com.evsalia.secretchat.view.activity.message;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.comm.lib.bus.RxBus;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.rxbus.UnreadMsgEvent;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UnreadCountCallback;
import com.evsalia.secretchat.remote.ActiveRemote;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations (IMKit's conversation list): the unread count of all of them, and a row per conversation
 * (the user's name once IM knows it); a tap goes through RongIM's conversation click. Opening it is reported to
 * the server.
 */
public class ConversationListActivity extends RxAppCompatActivity {
    /**
     * Kept parallel to rows: index i in both is the same conversation, and both are cleared and
     * refilled together in onSuccess.
     */
    final List<Conversation> conversations = new ArrayList<>();
    ArrayAdapter<String> rows;
    Disposable unread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_conversation_list);
        ActiveRemote.ActiveRemoteHolder.getInstance().loadMsgBox();
        TextView unreadText = findViewById(R.id.conversations_unread);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.conversations_list);
        list.setAdapter(rows);
        // The position indexes conversations directly, which depends on the parallel order kept in
        // onSuccess.
        list.setOnItemClickListener((parent, view, position, id) ->
                RongIM.getInstance().clickConversation(this, view, conversations.get(position)));
        // The subscription is disposed in onDestroy.
        unread = RxBus.toObservable(UnreadMsgEvent.class).subscribe(event -> {
            unreadText.setText(getString(R.string.conversations_unread, event.getCount()));
            showConversations();
        });
        // The callback is built on the same ImManager instance that performs the fetch.
        ImManager.getInstance().fetchUnreadCount(new UnreadCountCallback(ImManager.getInstance()));
    }

    @Override
    protected void onDestroy() {
        unread.dispose();
        super.onDestroy();
    }

    void showConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                conversations.addAll(list);
                rows.clear();
                for (Conversation conversation : list) {
                    UserInfo userInfo = RongIM.getInstance().getUserInfo(conversation.getTargetId());
                    // Uses the name from IM's user info when it has one, otherwise the raw target
                    // id.
                    rows.add(userInfo == null ? conversation.getTargetId() : userInfo.getName());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, ImManager.getInstance().conversationTypes);
    }
}
