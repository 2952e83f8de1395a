// Stand-in for the RongCloud IMKit SDK (no registry serves it): init, message types and templates, the app's
// listeners, the user-info cache and provider, quiet hours, opening a chat; the store is RongIMClient's. The app's
// chat screens trigger the listeners through the click... methods, as IMKit's own screens would.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.callkit.RongCallProxy;
import io.rong.calllib.RongCallClient;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Map<String, UserInfo> userCache = new HashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheProvidedUserInfo;
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static UserInfo currentUserInfo;
    private static boolean messageAttachedUserInfo;
    private static int quietStartSecond = -1;
    private static int quietSpanMinutes;

    public static RongIM getInstance() {
        return instance;
    }

    /** Starts IM afresh: no user, no listeners, no templates, only the default extension module, no call. */
    public static void init(Context context, String appKey) {
        userCache.clear();
        templates.clear();
        userInfoProvider = null;
        conversationClickListener = null;
        conversationListBehaviorListener = null;
        currentUserInfo = null;
        messageAttachedUserInfo = false;
        quietStartSecond = -1;
        RongIMClient.init(context, appKey);
        RongExtensionManager.getInstance().reset();
        RongCallClient.reset();
        RongCallProxy.getInstance().setmAppCallListener(null);
        RongCallProxy.getInstance().setCallListener(null);
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return instance;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** The provider shows the content type its ProviderTag names (replacing any earlier one for that type). */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** isCacheUserInfo: what the provider answers is kept, so it is asked once per user. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvidedUserInfo = isCacheUserInfo;
    }

    /** A look of IMKit's own chat screen, which the app's screens replace. */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    /** A look of IMKit's own chat screen, which the app's screens replace. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        RongIMClient.getInstance().addUnReadMessageCountChangedObserver(observer, conversationTypes);
    }

    public void getUnreadCount(Conversation.ConversationType[] conversationTypes, RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(callback, conversationTypes);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    /** Sends as RongIMClient does, first attaching the current user's info when setMessageAttachedUserInfo(true). */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (messageAttachedUserInfo && message.getContent().getUserInfo() == null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** Cached info; on a miss the provider is asked (and its answer cached if caching is on). */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && cacheProvidedUserInfo) {
                userCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    /** The provider registered for this content type, null when none is. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /** startTime "HH:mm:ss", for spanMinutes minutes every day. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        String[] parts = startTime.split(":");
        quietStartSecond = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
        quietSpanMinutes = spanMinutes;
        succeed(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietStartSecond = -1;
        succeed(callback);
    }

    /** Whether notifications are quiet at this time (local time of day). */
    public boolean isInQuietHours(long timeMillis) {
        if (quietStartSecond < 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int second = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
        return (second - quietStartSecond + 86400) % 86400 < quietSpanMinutes * 60;
    }

    /** ACTION_VIEW rong://{package}/conversation/{type name}?targetId=…&title=… within the app's package. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Chat screen: a user's portrait was tapped; the listener gets that user's info (getUserInfo). */
    public boolean clickUserPortrait(Context context, Conversation.ConversationType type, String userId, String targetId) {
        return conversationClickListener != null
                && conversationClickListener.onUserPortraitClick(context, type, getUserInfo(userId), targetId);
    }

    /** Conversation list: a conversation was tapped; unless the listener takes it, the chat opens. */
    public void clickConversation(Context context, View view, Conversation conversation) {
        if (conversationListBehaviorListener == null
                || !conversationListBehaviorListener.onConversationClick(context, view, new UIConversation(conversation))) {
            UserInfo userInfo = getUserInfo(conversation.getTargetId());
            startConversation(context, conversation.getConversationType(), conversation.getTargetId(),
                    userInfo == null ? conversation.getTargetId() : userInfo.getName());
        }
    }

    private static void succeed(final RongIMClient.OperationCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
