/*
 * Sends call, lock-screen, read-receipt and gift requests to the server and posts gift messages to
 * Rong IM private conversations. One instance is reached through Holder.getInstance, and its
 * request methods share a single SAPI field. Several requests are fire-and-forget: each is
 * subscribed at once, the result is dropped, and doOnError only prints the stack trace. sendGift
 * hands its result to GiftSendCallback, which calls back into sendGiftMessage on success.
 */
package com.evsalia.secretchat.remote;

import android.content.Context;

import com.comm.lib.bean.BaseResponse;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.emums.LockscreenAction;
import com.evsalia.secretchat.bean.request.CallHangUpRequest;
import com.evsalia.secretchat.bean.request.CheckNeedHangUpRequest;
import com.evsalia.secretchat.bean.request.LockscreenRequest;
import com.evsalia.secretchat.bean.request.RecallReadReceiptRequest;
import com.evsalia.secretchat.bean.request.SendGiftRequest;
import com.evsalia.secretchat.bean.request.UserIdRequest;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.bean.response.UserDetailResponse;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.message.content.GiftMessage;

import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class ImRemote {


    /**
     * The static field is initialized when Holder is first used, so ImRemote is built on the first
     * getInstance call, and JVM class initialization makes that happen once.
     */
    public static final class Holder {
        private static final ImRemote instance = new ImRemote();

        public static ImRemote getInstance() {
            return instance;
        }
    }

    /**
     * Created during construction, so ApiClient's holder must be usable before the first
     * getInstance call.
     */
    public SAPI sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);


    /**
     * Subscribes at once with onResponse as the only consumer; doOnError prints the error but does
     * not stop it reaching the subscriber.
     */
    public final void loadUserDetail(String uid, Consumer<BaseResponse<UserDetailResponse>> onResponse) {
        sapi.getUserDetail(uid).compose(RxTransformers.localSchedulers(null)).doOnError(ImRemote::onUserDetailError).subscribe(onResponse);
    }

    private static void onUserDetailError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * 发送通话邀请
     */
    public final void callInvite(String uid) {
        // The response is discarded; a failure leaves only a printed stack trace.
        sapi.callInvite(new UserIdRequest(uid)).compose(RxTransformers.localSchedulers(null)).doOnError(ImRemote::onCallInviteError).subscribe();
    }

    private static void onCallInviteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * 通知服务端挂断通话
     */
    public final void callHangUp(String uid) {
        // Same fire-and-forget pattern as callInvite, with uid wrapped in a CallHangUpRequest.
        sapi.callHangUp(new CallHangUpRequest(uid)).compose(RxTransformers.localSchedulers(null)).doOnError(ImRemote::onCallHangUpError).subscribe();
    }

    private static void onCallHangUpError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    public final void sendLockscreen(LockscreenAction action) {
        // Returns before building a request when no user is logged in, so nothing is sent.
        if (!UserManager.Holder.getInstance().isLoggedIn()) return;
        sapi.lockscreen(new LockscreenRequest(action)).compose(RxTransformers.localSchedulers(null)).doOnError(ImRemote::onLockscreenError).subscribe();
    }

    private static void onLockscreenError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * Uses RxTransformers.schedulers instead of localSchedulers; onNext gets the server's Boolean
     * and is never called while logged out.
     */
    public final void checkNeedHangUp(String uid, Consumer<Boolean> onNext) {
        if (!UserManager.Holder.getInstance().isLoggedIn()) return;
        sapi.checkNeedHangUp(new CheckNeedHangUpRequest(uid))
                .compose(RxTransformers.schedulers(null))
                .doOnError(ImRemote::onCheckHangUpError)
                .subscribe(onNext);
    }

    private static void onCheckHangUpError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    public final void recallReadReceipt(Message message) {
        // The server identifies the message by its sender id, sent time and UId, all read from the
        // IM Message.
        RecallReadReceiptRequest request = new RecallReadReceiptRequest();
        request.setSenderId(message.getSenderUserId());
        request.setSentTime(message.getSentTime());
        request.setUid(message.getUId());
        // onRecallResult ignores the returned Boolean, so callers get no confirmation.
        sapi.recallReadReceipt(request).compose(RxTransformers.schedulers(null)).doOnError(ImRemote::onRecallError).subscribe(ImRemote::onRecallResult);
    }

    private static void onRecallError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private static void onRecallResult(Boolean result) throws Exception {

    }

    /**
     * Sends a gift to uid from a screen without a presenter (the call screen): GiftSendCallback then
     * closes the loading dialog, deducts the coins and sends the gift message.
     */
    public final void sendGift(Context context, GiftListResponse gift, String uid) {
        // Only the gift's id goes into the request, but the whole GiftListResponse goes to the
        // callback, which needs its coin count and builds the GiftMessage from it.
        sapi.sendGift(new SendGiftRequest(uid, gift.getId())).compose(RxTransformers.schedulers(null))
                .subscribe(new GiftSendCallback(this, context, gift, uid));
    }

    public final void sendGiftMessage(String uid, String nickname, String avatar, GiftMessage content) {
        // Caches uid's nickname and avatar before sending; GiftSendCallback passes null for both.
        ImManager.getInstance().cacheUserInfo(uid, nickname, avatar);
        Message imMessage = Message.obtain(uid, Conversation.ConversationType.PRIVATE, content);
        // The push text is the fixed prefix plus the gift title and push data is null; every
        // callback method below is empty, so progress, success and failure are all ignored.
        RongIM.getInstance().sendMessage(imMessage, "收到[礼物]" + content.getTitle(), null,
                new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public final void onProgress(Message message, int progress) {

                    }

                    @Override
                    public final void onCanceled(Message message) {

                    }

                    @Override
                    public final void onAttached(Message message) {

                    }

                    @Override
                    public final void onSuccess(Message message) {
                        
                    }

                    @Override
                    public final void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }
}
