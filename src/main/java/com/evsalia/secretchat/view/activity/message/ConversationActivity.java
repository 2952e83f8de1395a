/*
 * Reads targetId and title from the launching URI, attaches the ChatPresenter and loads the
 * pre-chat info, which fills in the avatar used by both call buttons and then the balance line.
 * The message list is fetched again from IM on open, after each successful send, on each
 * ConversationBottonViewEvent, and whenever hideLoading runs. Sending checks CallManager's message
 * rule first. The presenter answers through the BeforeChatView methods, and several of them route
 * to showError or hideLoading. The bus subscription and the presenter are released in onDestroy.
 */
package com.evsalia.secretchat.view.activity.message;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.comm.lib.bus.RxBus;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.MsgEnableRule;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.bean.rxbus.ConversationBottonViewEvent;
import com.evsalia.secretchat.contract.BeforeChatContract;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.presenter.ChatPresenter;
import com.evsalia.secretchat.remote.ActiveRemote;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.disposables.Disposable;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The private chat screen, opened by RongIM.startConversation (rong://{package}/conversation/private?targetId=…&title=…):
 * prices and balance, the messages, sending a text or a gift, a voice or video call. Opening it reads the conversation.
 */
public class ConversationActivity extends RxAppCompatActivity implements BeforeChatContract.BeforeChatView {
    final ChatPresenter presenter = new ChatPresenter();
    public String targetId;
    String title;
    /**
     * Null until showBeforeChatInfo arrives, so a call started before then passes a null avatar.
     */
    String avatar;
    TextView infoText;
    TextView statusText;
    EditText inputEdit;
    ArrayAdapter<String> messages;
    /**
     * The bus subscription made in onCreate; it is disposed in onDestroy so events stop calling
     * showMessages for this screen.
     */
    Disposable received;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_conversation);
        // For example, a URI ending in "?targetId=42&title=Ann" gives targetId "42" and title
        // "Ann".
        Uri data = getIntent().getData();
        targetId = data.getQueryParameter("targetId");
        title = data.getQueryParameter("title");
        ((TextView) findViewById(R.id.chat_title)).setText(title);
        infoText = findViewById(R.id.chat_info);
        statusText = findViewById(R.id.chat_status);
        inputEdit = findViewById(R.id.chat_input);
        messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.chat_messages)).setAdapter(messages);
        // The view is attached before the loads below, so the presenter's answers have a view to
        // reach.
        presenter.attachView(this);
        ActiveRemote.ActiveRemoteHolder.getInstance().loadMsgs();
        presenter.loadBeforeChatInfo(targetId);
        showMessages();
        presenter.scheduleMarkRead(targetId);
        // Each event fetches the list from IM again rather than appending the event's message.
        received = RxBus.toObservable(ConversationBottonViewEvent.class).subscribe(event -> showMessages());
        findViewById(R.id.chat_send).setOnClickListener(v -> send(inputEdit.getText().toString().trim()));
        // The clicked view goes to loadGiftList, and showGiftList later receives a view back.
        findViewById(R.id.chat_gift).setOnClickListener(presenter::loadGiftList);
        // Both call buttons use startVoiceCall; only the media type differs, audio here and video
        // below.
        findViewById(R.id.chat_call).setOnClickListener(v -> ImManager.getInstance()
                .startVoiceCall(this, targetId, title, avatar, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO));
        findViewById(R.id.chat_video_call).setOnClickListener(v -> ImManager.getInstance()
                .startVoiceCall(this, targetId, title, avatar, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO));
    }

    @Override
    protected void onDestroy() {
        // Disposed before the presenter is detached and before super, so no bus event reaches a
        // half-destroyed screen.
        received.dispose();
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * The conversation is read while it is on screen; its messages are listed oldest first.
     */
    void showMessages() {
        // The null callback means the result of clearing is not checked.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, null);
        // Fetches at most 100 messages.
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        // The list is cleared only inside the success callback, so a failed fetch
                        // leaves the previous rows in place.
                        messages.clear();
                        // Walking from the last index reverses IM's list order. For indices 0, 1
                        // and 2, rows are added from 2, then 1, then 0.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            Message message = list.get(i);
                            // Sent messages show the "me" string. Received ones show the content's
                            // user name, or the title when no user info is attached.
                            String who = message.getMessageDirection() == Message.MessageDirection.SEND ? getString(R.string.chat_me)
                                    : message.getContent().getUserInfo() != null ? message.getContent().getUserInfo().getName() : title;
                            // Text messages show their text and gifts show "礼物[title]"; any other
                            // type shows its object name.
                            String text = message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent()
                                    : message.getContent() instanceof GiftMessage ? "礼物[" + ((GiftMessage) message.getContent()).getTitle() + "]"
                                    : message.getObjectName();
                            messages.add(who + ": " + text);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // showError also hides the progress bar.
                        showError(errorCode.getMessage());
                    }
                });
    }

    /**
     * Sends the text when the chat's rule allows it; without VIP or enough coins and points it offers them.
     */
    void send(String text) {
        // The text is trimmed by the caller; an empty result sends nothing and leaves the input as
        // it is.
        if (text.isEmpty()) {
            return;
        }
        // Only NOT_VIP and COIN_POINT block the send; every other rule value falls through and
        // sends. The dialog's flag is true only for COIN_POINT.
        MsgEnableRule rule = CallManager.getInstance().checkMsgEnableRule(targetId);
        if (rule == MsgEnableRule.NOT_VIP || rule == MsgEnableRule.COIN_POINT) {
            AppDialogs.showRechargeChatDialog(this, rule == MsgEnableRule.COIN_POINT);
            return;
        }
        // The text is also passed as the push content, with null push data.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)),
                text, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // The list is fetched again only after IM confirms the send.
                        showMessages();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        showError(errorCode.getMessage());
                    }
                });
        // The server report and the clearing of the input happen as soon as sending starts, not on
        // success. On an error the input is already empty and the status line shows the error.
        ActiveRemote.ActiveRemoteHolder.getInstance().sendMessage(text);
        inputEdit.setText("");
    }

    /**
     * Balance and prices as the chat uses them (CallManager).
     */
    void showBalance() {
        CallManager manager = CallManager.getInstance();
        // The format receives coin, point, msgPrice and voicePrice in that order, all read from
        // CallManager rather than from the response.
        infoText.setText(getString(R.string.chat_info, manager.coin, manager.point, manager.msgPrice, manager.voicePrice));
    }

    @Override
    public void showBeforeChatInfo(BeforeChatInfoResponse beforeChatInfo) {
        // Only the avatar is taken from the response; the balance is then read from CallManager.
        avatar = beforeChatInfo.getAvatar();
        showBalance();
    }

    @Override
    public void showGiftList(View view, List<GiftListResponse> giftList) {
        hideLoading();
        // The first gift is preselected; an empty list passes null.
        AppDialogs.showGiftListDialog(this, giftList, giftList.isEmpty() ? null : giftList.get(0).getId(),
                gift -> presenter.sendGift(gift, targetId));
    }

    /**
     * The presenter calls this when the gift list request starts.
     */
    @Override
    public void onAvatarClick(View view) {
        showLoading();
    }

    @Override
    public void showError(String error) {
        // Hides the progress without the balance and message refresh that hideLoading does.
        hideProgress();
        statusText.setText(error);
        ToastUtil.show(this, error);
    }

    /**
     * The gift list could not be loaded.
     */
    @Override
    public void onUserClick(View view, String userId) {
        // The userId argument is shown as the error text.
        showError(userId);
    }

    @Override
    public void showStatus(int status, String text) {
        // The status code is ignored; only the text is shown.
        showError(text);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.chat_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Also called when a gift was sent: the new balance and the gift in the messages are shown.
     */
    @Override
    public void hideLoading() {
        // Each call reads CallManager again and fetches the messages again.
        hideProgress();
        showBalance();
        showMessages();
    }

    void hideProgress() {
        findViewById(R.id.chat_progress).setVisibility(View.GONE);
    }
}
