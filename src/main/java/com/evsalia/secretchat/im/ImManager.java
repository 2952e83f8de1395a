/*
 * Wraps the IM client for the app as one shared instance. connect logs in with the user's token
 * and retries on failure; once connected, it registers this object as the receive listener and the
 * unread-count observer. Incoming messages are routed by content type to RxBus events, user-data
 * updates, gift animations or a clear-history run, and in the foreground they are re-broadcast as
 * local push notifications. The rest handles user-info caching for the IM kit, quiet hours,
 * starting chats and calls, and clearing all history through a chain of callbacks that ends in
 * deleteRemoteMessages. The conversationTypes array is the shared set of types that every count,
 * list and clear uses.
 */
package com.evsalia.secretchat.im;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.comm.lib.app.AppManager;
import com.comm.lib.app.BaseHolder;
import com.comm.lib.bean.BaseResponse;
import com.comm.lib.storage.Prefs;
import com.comm.lib.bus.RxBus;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.comm.lib.util.HandlerUtils;
import com.comm.lib.util.ToastUtil;
import com.comm.lib.view.widgets.DialogFactory;
import com.orhanobut.logger.Logger;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.bean.response.UserDetailResponse;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.bean.rxbus.ConversationBottonViewEvent;
import com.evsalia.secretchat.bean.rxbus.UnreadMsgEvent;
import com.evsalia.secretchat.lifecycle.ForegroundTracker;
import com.evsalia.secretchat.message.CustomExtensionModule;
import com.evsalia.secretchat.remote.ImRemote;
import com.evsalia.secretchat.message.content.CallMessage;
import com.evsalia.secretchat.message.content.ClearHistoryMessage;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.message.content.PayMessage;
import com.evsalia.secretchat.message.content.QaMessage;
import com.evsalia.secretchat.view.activity.message.ConversationActivity;
import com.evsalia.secretchat.view.activity.user.PersonHomeActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import io.reactivex.disposables.Disposable;
import io.rong.callkit.RongCallKit;
import io.rong.callkit.RongCallProxy;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云IM管理器
 */
public final class ImManager implements RongIM.ConversationClickListener, RongIM.ConversationListBehaviorListener,
        RongIM.UserInfoProvider, IUnReadMessageObserver, RongIMClient.ConnectionStatusListener,
        RongIMClient.OnReceiveMessageListener {

    /**
     * True only after a successful connect; set back to false on a connection error or when
     * another client kicks this one offline.
     */
    public boolean connected;

    /**
     * The JVM initialises the holder class on the first getInstance call, which creates the single
     * ImManager once without explicit locking.
     */
    static final class InstanceHolder {
        private static final ImManager instance = new ImManager();
    }

    /**
     * The conversation types used for the unread observer, unread counts, conversation lists and
     * clears; changing this array changes which conversations all of these cover.
     */
    public final Conversation.ConversationType[] conversationTypes = {
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM,
            Conversation.ConversationType.PUBLIC_SERVICE,
            Conversation.ConversationType.APP_PUBLIC_SERVICE
    };
    /**
     * Counts failed connect attempts since the last success. The error handler retries while the
     * count is at most 5, so after the first failure five more attempts run, one second apart, and
     * a success resets the count to 0.
     */
    private int retryCount = 0;

    public static ImManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 将默认插件换成自定义插件
     */
    public static void replaceDefaultExtensionModule() {
        // Only the first DefaultExtensionModule found is swapped. When the list is null or holds
        // none, nothing is registered, so CustomExtensionModule is added only in place of the
        // default module.
        List<IExtensionModule> extensionModules = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (extensionModules != null) {
            for (IExtensionModule module : extensionModules) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                // 注册新的扩展模块
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }
    }

    /**
     * 未读消息数变化回调
     */
    @Override
    public final void onCountChanged(int count) {
        // Forwards the total from the kit's unread observer, which connect registers for
        // conversationTypes, to app subscribers.
        RxBus.post(new UnreadMsgEvent(count));
    }

    @Override
    public final void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        // Being kicked by another login marks the manager as disconnected and shows the
        // login-expired dialog over whichever activity is current.
        if (status.equals(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
            connected = false;
            DialogHolder.getDialog().showLoginExpiredDialog(AppManager.getInstance().currentActivity());
        } else if (status.equals(ConnectionStatus.NETWORK_UNAVAILABLE)) {

        }
    }

    /**
     * 融云连接
     */
    public final void connect() {
        // Without a logged-in user there is no token, so connect and every pending retry do
        // nothing.
        if (!UserManager.Holder.getInstance().isLoggedIn()) {
            return;
        }
        NativeLibManager.Holder.instance.loadSo(BaseHolder.application);
        final String rcToken = UserManager.Holder.getInstance().userInfo.getRcToken();
        RongIM.connect(rcToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Logger.e("RongCloud token invalid!");
            }

            @Override
            public void onSuccess(String userId) {
                connected = true;
                retryCount = 0;
                Logger.i("RongCloud login success!");
                RongPushClient.updatePushContentShowStatus(BaseHolder.application, true);
                // The receive listener, unread observer and call listener are set up here, after
                // each successful connect, not when the manager is constructed.
                RongIM.setOnReceiveMessageListener(ImManager.this);
                RongIM.getInstance().addUnReadMessageCountChangedObserver(ImManager.this, conversationTypes);
                CallManager callManager = CallManager.getInstance();
                RongCallProxy.getInstance().setmAppCallListener(callManager);
                // Pushes the current user's name and avatar to the kit right after login.
                ImManager.updateCurrentUserInfo();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                connected = false;
                Logger.e("RongCloud login error,error code :" + e.getValue());
                // Each retry calls connect again, which builds a fresh callback but shares
                // retryCount through the manager.
                retryCount++;
                if (retryCount <= 5) {
                    HandlerUtils.getMainHandler().postDelayed(() ->
                            retryConnect(), 1000);
                }
            }

            private void retryConnect() {
                connect();
            }
        });
    }

    @Override
    public final boolean onReceived(Message message, int left) {
        // Content types are checked in order and at most one branch runs; the ringtone, recall and
        // notification steps below run for every message.
        if (message.getContent() instanceof GiftMessage) {
            // Gifts show a toast and an animation only when the noti_gift preference is true; both
            // are posted to the main handler because they create toasts and views.
            if (Prefs.Holder.getInstance().getBoolean("noti_gift")) {
                final GiftMessage giftMessage = (GiftMessage) message.getContent();
                Application application = BaseHolder.application;
                String toastText = "收到礼物[" + giftMessage.getTitle() + "]";
                HandlerUtils.getMainHandler().post(() -> ToastUtil.show(application, toastText));
                HandlerUtils.getMainHandler().post(() -> {
                    showGiftSvg(giftMessage);
                });
            }
        } else if (message.getContent() instanceof PayMessage) {
            PayMessage payMessage = (PayMessage) message.getContent();
            // A PayMessage carries the new coin, point and VIP values; these overwrite the cached
            // user and are saved to preferences.
            UserManager.Holder.getInstance().userInfo.setCoins(payMessage.getCoins());
            UserManager.Holder.getInstance().userInfo.setPoint(payMessage.getPoint());
            UserManager.Holder.getInstance().userInfo.setVip(payMessage.isVip());
            UserManager.Holder.getInstance().saveUserToPrefs();
        } else if (message.getContent() instanceof CallMessage) {
            CallMessage callMessage = (CallMessage) message.getContent();
            RxBus.post(callMessage);
        } else if (message.getContent() instanceof QaMessage) {
            QaMessage qaMessage = (QaMessage) message.getContent();
            RxBus.post(qaMessage);
        } else if (message.getContent() instanceof ClearHistoryMessage) {
            ClearHistoryMessage historyMessage = (ClearHistoryMessage) message.getContent();
            // A clear-history request starts the ClearHistoryCallback chain over all conversations
            // of the manager's types.
            RongIMClient.getInstance()
                    .getConversationList(new ClearHistoryCallback(this, historyMessage), conversationTypes);
        }
        // In the background, only text, voice and image messages play the default notification
        // sound.
        if (!ForegroundTracker.getInstance().foreground) {
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage || messageContent instanceof VoiceMessage ||
                    messageContent instanceof ImageMessage) {
                RingtoneManager.getRingtone(BaseHolder.application, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
            }
        }
        // Runs for every message; handleRecall itself ignores any content other than text, voice
        // and image.
        handleRecall(message);
        Context appContext = BaseHolder.application;
        // 前台时发送本地推送广播
        showNotification:
        if (ForegroundTracker.getInstance().foreground) {
            MessageContent messageContent = message.getContent();
            String pushContent;
            if (messageContent instanceof TextMessage) {
                pushContent = ((TextMessage) messageContent).getContent();
            } else if (messageContent instanceof VoiceMessage) {
                pushContent = "[语音]";
            } else if (messageContent instanceof ImageMessage) {
                pushContent = "[图片]";
            } else if (messageContent instanceof GiftMessage) {
                pushContent = "礼物[" + ((GiftMessage) messageContent).getTitle() + "]";
            } else {
                break showNotification;
            }
            String senderName;
            // The sender name comes from the user info attached to the message, with a fixed
            // fallback name when none is attached.
            if (message.getContent().getUserInfo() != null) {
                senderName = message.getContent().getUserInfo().getName();
            } else {
                senderName = "语聊用户";
            }
            PushNotificationMessage pushMessage = new PushNotificationMessage();
            pushMessage.setPushContent(pushContent);
            pushMessage.setConversationType(RongPushClient.ConversationType.setValue(message.getConversationType()
                    .getValue()));
            pushMessage.setTargetId(message.getTargetId());
            pushMessage.setTargetUserName(senderName);
            pushMessage.setSenderId(message.getSenderUserId());
            pushMessage.setSenderName(senderName);
            if (message.getContent() instanceof RecallNotificationMessage) {
                pushMessage.setObjectName("RC:RcNtf");
            } else {
                pushMessage.setObjectName(message.getObjectName());
            }
            // The push is flagged as a local message and uses the message UId as its push id. The
            // intent is limited to this app's package, so only the app's own receiver gets it.
            pushMessage.setPushFlag("false");
            pushMessage.setToId(RongIMClient.getInstance().getCurrentUserId());
            pushMessage.setSourceType(PushNotificationMessage.PushSourceType.LOCAL_MESSAGE);
            pushMessage.setPushId(message.getUId());
            Intent intent = new Intent();
            intent.setAction("io.rong.push.intent.MESSAGE_ARRIVED");
            intent.putExtra("pushType", PushType.RONG.getName());
            intent.putExtra("message", pushMessage);
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        }
        // Every received message, whatever its type, ends with a ConversationBottonViewEvent
        // carrying its content.
        RxBus.post(new ConversationBottonViewEvent(message.getContent()));
        return false;
    }

    private static void showGiftSvg(GiftMessage giftMessage) {
        try {
            AnimationManager manager = AnimationManager.Holder.getInstance();
            Activity activity = AppManager.getInstance().currentActivity();
            String giftUrl = giftMessage.getSvg();
            // The animating flag on AnimationManager allows one gift animation at a time. It is
            // set before parsing starts, so a gift that arrives in the meantime is dropped, not
            // queued. No current activity, or an empty SVG URL, also skips the animation.
            if (activity != null && !TextUtils.isEmpty(giftUrl) && !manager.animating) {
                manager.animating = true;
                SVGAImageView imageView = new SVGAImageView(activity);
                // setLoops(1) plays the animation once; SvgPlayCallback and SvgLoadCallback
                // receive the manager, activity and view for playback and loading.
                imageView.setLoops(1);
                imageView.setCallback(new SvgPlayCallback(manager, activity, imageView));
                SVGAParser parser = new SVGAParser(activity);
                parser.parse(new URL(giftUrl), new SvgLoadCallback(manager, activity, imageView));
            }
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends a recall read receipt through ImRemote only when all of these hold: the message is
     * text, voice or image; it has a non-empty extra JSON with recall true; it has not been
     * retrieved yet; and its target is the chat open in the current ConversationActivity.
     */
    public static void handleRecall(Message message) {
        String extra = "";
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {
            extra = ((TextMessage) messageContent).getExtra();
        } else if (messageContent instanceof VoiceMessage) {
            extra = ((VoiceMessage) messageContent).getExtra();
        } else if (messageContent instanceof ImageMessage) {
            extra = ((ImageMessage) messageContent).getExtra();
        } else {
            return;
        }
        try {
            // The empty check comes first, so no JSON parsing happens on an empty extra; an extra
            // that is not valid JSON is caught below and only printed.
            if (!TextUtils.isEmpty(extra) && !message.getReceivedStatus().isRetrieved() &&
                    new JSONObject(extra).optBoolean("recall") &&
                    AppManager.getInstance().currentActivity() instanceof ConversationActivity &&
                    message.getTargetId().equals(((ConversationActivity) AppManager.getInstance().currentActivity()).targetId)) {
                ImRemote.Holder.getInstance().recallReadReceipt(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出
     */
    public static void logout() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
        }
    }

    @Override
    public final io.rong.imlib.model.UserInfo getUserInfo(final String userId) {
        // Returns null right away and loads the profile asynchronously. onUserDetailLoaded then
        // puts it into the kit's cache via refreshUserInfoCache, which is how the kit gets the
        // name and avatar later.
        ImRemote.Holder.getInstance().loadUserDetail(userId, result -> onUserDetailLoaded(userId, result));
        return null;
    }

    private void onUserDetailLoaded(String userId, BaseResponse<UserDetailResponse> response) throws Exception {
        // Nothing is cached when the nickname or avatar in the response is empty, because
        // cacheUserInfo requires all three values.
        cacheUserInfo(userId, response.getData().getNickname(), response.getData().getAvatar());
    }

    /**
     * 设置免打扰
     */
    public static void setNotificationQuietHours(Boolean notQuiet) {
        // notQuiet must not be null, because unboxing it would throw. false sets quiet hours from
        // 00:00:00 lasting 24 * 60 - 1 = 1439 minutes, which is the whole day except its last
        // minute.
        if (notQuiet) {
            RongIM.getInstance().removeNotificationQuietHours(null);
        } else {
            RongIM.getInstance().setNotificationQuietHours("00:00:00", 24 * 60 - 1, null);
        }
    }

    public static void updateCurrentUserInfo() {
        if (!UserManager.Holder.getInstance().isLoggedIn()) {
            return;
        }
        UserInfoBean userInfoBean = UserManager.Holder.getInstance().userInfo;
        // setMessageAttachedUserInfo(true) makes outgoing messages carry this name and avatar, the
        // same kind of attached info that onReceived reads for the sender name.
        final Uri uri = Uri.parse(userInfoBean.getAvatar());
        final io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(userInfoBean.getId() + "", userInfoBean.getNickname(), uri);
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    public static void cacheUserInfo(String uid, String nickname, String headImgUrl) {
        // Any empty id, nickname or avatar URL makes this a no-op, so the cache never gets a
        // partial entry.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nickname) || TextUtils.isEmpty(headImgUrl)) {
            return;
        }
        Uri uri = Uri.parse(headImgUrl);
        io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(uid, nickname, uri);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * Puts the logged-in user's changed profile into the IM user-info cache, so chats show it.
     */
    public static void notifyUserInfoChanged() {
        UserInfoBean user = UserManager.Holder.getInstance().userInfo;
        cacheUserInfo(user.getId(), user.getNickname(), user.getAvatar());
    }

    public static void refreshUserInfoCache(io.rong.imlib.model.UserInfo userInfo) {
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * 查询所有未读消息数目
     */
    public final void fetchUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        // When the kit has no instance, the callback is never called.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getUnreadCount(conversationTypes, callback);
        }
    }

    public static void startPrivateChat(Context context, String uid, String nickname, String headImgUrl) {
        if (RongIM.getInstance() == null) {
            return;
        }
        cacheUserInfo(uid, nickname, headImgUrl);
        // Any open ConversationActivity is finished through AppManager before the new private chat
        // starts.
        AppManager.getInstance().finishActivity(ConversationActivity.class);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, uid, nickname);
    }

    /**
     * 发起单人通话
     */
    public final void startVoiceCall(final Context context, final String uid, final String nickname, final String headImgUrl, final RongCallKit.CallMediaType mediaType) {
        if (RongIM.getInstance() == null) {
            return;
        }
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(headImgUrl)) {
            ImManager.cacheUserInfo(uid, nickname, headImgUrl);
        }
        // The loading dialog shows when the request subscribes and is dismissed on both success
        // and failure.
        Dialog waitingDialog = DialogFactory.createLoadingDialog(context, context.getString(R.string.waitting));
        ImRemote remote = ImRemote.Holder.getInstance();
        BaseObserver<BeforeChatInfoResponse> observer = new BaseObserver<BeforeChatInfoResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                waitingDialog.show();
            }

            @Override
            public void onSuccess(BeforeChatInfoResponse response) {
                waitingDialog.dismiss();
                // On success the invite is first reported through ImRemote, then the single call
                // starts with the response passed to the call kit.
                ImRemote.Holder.getInstance().callInvite(uid);
                RongCallKit.startSingleCall(context, uid, mediaType, response);
            }

            @Override
            public void onFailure(ApiException error) {
                waitingDialog.dismiss();
                ToastUtil.show(context, error.message);
            }
        };
        // context must also be a LifecycleProvider; otherwise the cast throws ClassCastException.
        remote.sapi.getVoiceChat(uid).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) context)).subscribe(observer);
    }

    /**
     * 头像点击
     */
    @Override
    public final boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                             io.rong.imlib.model.UserInfo userInfo, String targetId) {
        // No profile page opens for a null user, the logged-in user, or the id 10000; other users
        // get PersonHomeActivity with their uid and isFromChat set to true.
        if (userInfo == null || TextUtils.equals(userInfo.getUserId(), UserManager.Holder.getInstance().userInfo.getId()) ||
                TextUtils.equals(userInfo.getUserId(), "10000")) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid", userInfo.getUserId());
        bundle.putBoolean("isFromChat", true);
        Intent intent = new Intent(context, PersonHomeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return false;
    }

    @Override
    public final boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String targetId) {
        return false;
    }

    @Override
    public final boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public final boolean onMessageLinkClick(Context context, String link, Message message) {
        return false;
    }

    @Override
    public final boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 清空所有会话中的消息
     *
     * @param deleteRemote 为 false 时不做任何处理
     */
    public final void clearAllConversations(boolean deleteRemote) {
        // Only deleteRemote true starts the chain ConversationScanCallback,
        // LatestMessagesCallback, deleteRemoteMessages, RemoteDeleteCallback; the local clear runs
        // at the end of that chain.
        if (!deleteRemote) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new ConversationScanCallback(this), conversationTypes);
    }

    /**
     * Deletes the messages of the conversation on the server 100 at a time (the most one call takes); the
     * callback hears of the last batch, or of the first error.
     */
    static void deleteRemoteMessages(final Conversation conversation, final List<Message> list,
                                     final RongIMClient.OperationCallback callback) {
        // Example: 250 messages give batches of 100, 100 and 50. Only the last call, where count
        // equals the list size, gets the caller's callback, and each earlier success recurses on
        // the rest. The sublists are views of list, so list must not change while batches are
        // pending.
        final int count = Math.min(100, list.size());
        RongIMClient.getInstance().deleteRemoteMessages(conversation.getConversationType(), conversation.getTargetId(),
                list.subList(0, count).toArray(new Message[0]), count == list.size() ? callback : new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        deleteRemoteMessages(conversation, list.subList(count, list.size()), callback);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // An error in any earlier batch stops the recursion and goes straight to
                        // the caller's callback.
                        callback.onError(errorCode);
                    }
                });
    }

    @Override
    public final boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public final boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public final boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    @Override
    public final boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }
}
