/*
 * Loads what a chat screen needs before messaging starts, and handles the gift catalogue and gift
 * sending, all through the model's sapi client with results tied to the view's lifecycle. Chat
 * info is first stored in CallManager and then shown on the view. A delayed pass over the latest
 * RongIM messages of a private conversation hands each read message to ImManager.
 */
package com.evsalia.secretchat.presenter;

import android.text.TextUtils;
import android.view.View;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.comm.lib.util.HandlerUtils;
import com.evsalia.secretchat.bean.request.SendGiftRequest;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.contract.BeforeChatContract.BeforeChatModel;
import com.evsalia.secretchat.contract.BeforeChatContract.BeforeChatView;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.remote.TaskRemote;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public final class ChatPresenter extends BasePresenter<BeforeChatView, TaskRemote> implements BeforeChatModel {
    public List<GiftListResponse> giftList;

    /**
     * Does nothing when targetUid equals "10000" or no view is attached; otherwise the single
     * response is cast to BeforeChatInfoResponse.
     */
    public final void loadBeforeChatInfo(String targetUid) {
        if (!TextUtils.equals(targetUid, "10000") && getView() != null) {
            // The view is cast to LifecycleProvider so the request follows its lifecycle; a view
            // that does not implement that interface throws ClassCastException here.
            this.model.sapi.getMsgChat(targetUid).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver() {
                @Override
                public final void onSubscribe(Disposable disposable) {
                }

                @Override
                public final void onNext(Object obj) {
                    BeforeChatInfoResponse beforeChatInfoResponse = (BeforeChatInfoResponse) obj;
                    // CallManager gets the user's coins and points and the target's message and
                    // voice prices before the view is told, so whatever showBeforeChatInfo
                    // triggers finds them already set.
                    CallManager.getInstance().initCallParams(beforeChatInfoResponse.getCoins(), beforeChatInfoResponse.getPoints(), beforeChatInfoResponse.getMsgPrice(), beforeChatInfoResponse.getVoicePrice(), beforeChatInfoResponse.getTargetUid());
                    ChatPresenter.this.getView().showBeforeChatInfo(beforeChatInfoResponse);
                }

                @Override
                public final void onError(ApiException e) {
                    // Failures pass the API error code and message straight to the view; nothing
                    // is retried.
                    ChatPresenter.this.getView().showStatus(e.code, e.message);
                }
            });
        }
    }

    /**
     * The gift list for the chat's gift dialog; view is the widget that asked for it.
     */
    public final void loadGiftList(View view) {
        this.model.sapi.giftList().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new ChatGiftListObserver(this, view));
    }

    /**
     * Sends the gift to uid: the server takes its price in coins, then the gift goes out as an IM message.
     */
    public final void sendGift(GiftListResponse gift, String uid) {
        // The request carries only the receiver uid and the gift id, while ChatSendGiftObserver
        // keeps the whole gift object and uid for what follows the server's answer.
        this.model.sapi.sendGift(new SendGiftRequest(uid, gift.getId()))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new ChatSendGiftObserver(this, gift, uid));
    }

    @Override
    public final TaskRemote createModel() {
        return new TaskRemote();
    }

    private void markMessagesRead(final String targetId) {
        // Fetches at most the 100 newest messages of the private conversation with targetId, so
        // older messages are never looked at.
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 100, new RongIMClient.ResultCallback() {
            @Override
            public final void onSuccess(Object obj) {
                // Each message whose received status is read goes to ImManager.handleRecall;
                // unread ones are left alone, and a fetch error is silently ignored.
                for (Message message : (List<Message>) obj) {
                    if (message.getReceivedStatus().isRead()) {
                        ImManager.getInstance().handleRecall(message);
                    }
                }
            }

            @Override
            public final void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public final void scheduleMarkRead(final String targetId) {
        // Waits 2000 ms on the main handler before running markMessagesRead for the same targetId.
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ChatPresenter.this.markMessagesRead(targetId);
            }
        }, 2000L);
    }
}
