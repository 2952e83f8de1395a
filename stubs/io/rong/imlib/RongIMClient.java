// Stand-in for the RongCloud IM SDK (no registry serves it). It does the client's work in-process: connection
// with a token, message types, messages stored per conversation, conversation list, unread counts, deletes.
// The cloud side is RongIMClient.receive (a message arrives), kickOffline and setNetworkAvailable.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Callbacks run on the main looper, as the SDK's do. init starts the state afresh. */
public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static final int MAX_DELETE = 100;
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static final List<Message> held = new ArrayList<>();
    private static final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private static ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    private static boolean networkAvailable = true;

    public static RongIMClient getInstance() {
        return instance;
    }

    /** A fresh client: no connection, no listeners, no stored messages; the built-in types registered. */
    public static synchronized void init(Context context, String appKey) {
        types.clear();
        conversations.clear();
        messages.clear();
        held.clear();
        observers.clear();
        receiveListener = null;
        statusListener = null;
        status = ConnectionStatus.DISCONNECTED;
        networkAvailable = true;
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(RecallNotificationMessage.class);
    }

    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type + " has no MessageTag");
        }
        types.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * A non-empty token connects (CONNECTED, then onSuccess), then messages that arrived while offline are
     * delivered. An empty token gives onTokenIncorrect; with the network off, onError(RC_NET_UNAVAILABLE).
     */
    public static synchronized void connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            main(callback::onTokenIncorrect);
            return;
        }
        if (!networkAvailable) {
            setStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
            main(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        setStatus(ConnectionStatus.CONNECTED);
        main(() -> callback.onSuccess(instance.getCurrentUserId() != null ? instance.getCurrentUserId() : token));
        List<Message> offline = new ArrayList<>(held);
        held.clear();
        for (int i = 0; i < offline.size(); i++) {
            deliver(offline.get(i), offline.size() - 1 - i);
        }
    }

    /**
     * The cloud delivers a message: Message.obtain(targetId, type, content); in a private chat targetId is the
     * sender, the default sender. The content travels as encode() bytes, rebuilt by the type registered under
     * its MessageTag (unregistered: dropped, null). Not connected: held until the next connect (null). Else it
     * is stored and counted as its tag's flag says, its attached user info cached, the receive listener called;
     * returns the message as delivered (UId, sent time).
     */
    public static synchronized Message receive(Message message) {
        if (status != ConnectionStatus.CONNECTED) {
            held.add(message);
            return null;
        }
        return deliver(message, 0);
    }

    /** The same user signed in on another device: the connection ends with KICKED_OFFLINE_BY_OTHER_CLIENT. */
    public static synchronized void kickOffline() {
        setStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    /** Network off: a live connection drops with NETWORK_UNAVAILABLE and connects fail until it is back on. */
    public static synchronized void setNetworkAvailable(boolean available) {
        networkAvailable = available;
        if (!available && status == ConnectionStatus.CONNECTED) {
            setStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
        }
    }

    private static long lastTime;

    /** The cloud's clock: each message's time is later than the one before, so newest-first order is exact. */
    private static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        synchronized (RongIMClient.class) {
            return status;
        }
    }

    /** The id of the user RongIM.setCurrentUserInfo named, null before. */
    public String getCurrentUserId() {
        return RongIM.getInstance().getCurrentUserInfo() == null ? null
                : RongIM.getInstance().getCurrentUserInfo().getUserId();
    }

    public void logout() {
        synchronized (RongIMClient.class) {
            status = ConnectionStatus.DISCONNECTED;
        }
    }

    /** Stored (if its tag persists it), onAttached; connected: UId and onSuccess, else onError. */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        synchronized (RongIMClient.class) {
            message.setSenderUserId(getCurrentUserId());
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(now());
            store(message);
            if (status == ConnectionStatus.CONNECTED) {
                message.setUId(UUID.randomUUID().toString());
            }
            if (callback == null) {
                return;
            }
            main(() -> callback.onAttached(message));
            if (message.getUId() != null) {
                main(() -> callback.onSuccess(message));
            } else {
                main(() -> callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID));
            }
        }
    }

    /** Conversations of these types (all when none is given), latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... conversationTypes) {
        synchronized (RongIMClient.class) {
            final List<Conversation> list = new ArrayList<>();
            for (Conversation conversation : conversations.values()) {
                if (isOf(conversation.getConversationType(), conversationTypes)) {
                    list.add(conversation);
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
            main(() -> callback.onSuccess(list));
        }
    }

    /** Up to count stored messages of the conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        synchronized (RongIMClient.class) {
            List<Message> stored = messages.get(key(type, targetId));
            final List<Message> list = new ArrayList<>();
            for (int i = stored == null ? -1 : stored.size() - 1; i >= 0 && list.size() < count; i--) {
                list.add(stored.get(i));
            }
            main(() -> callback.onSuccess(list));
        }
    }

    /** Deletes these messages on the server and here; needs a connection and 1 to 100 messages a call. */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId,
                                     Message[] toDelete, final OperationCallback callback) {
        synchronized (RongIMClient.class) {
            final ErrorCode error;
            if (status != ConnectionStatus.CONNECTED) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (toDelete == null || toDelete.length == 0 || toDelete.length > MAX_DELETE) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                error = null;
                List<Message> stored = messages.get(key(type, targetId));
                final List<Message> gone = Arrays.asList(toDelete);
                final Set<String> uIds = new HashSet<>();
                for (Message message : toDelete) {
                    uIds.add(message.getUId());
                }
                if (stored != null) {
                    stored.removeIf(message -> gone.contains(message) || (message.getUId() != null && uIds.contains(message.getUId())));
                }
                notifyUnread();
            }
            if (callback != null) {
                main(() -> {
                    if (error == null) {
                        callback.onSuccess();
                    } else {
                        callback.onError(error);
                    }
                });
            }
        }
    }

    /** Takes the conversation off the list; its messages stay stored. */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        synchronized (RongIMClient.class) {
            final boolean removed = conversations.remove(key(type, targetId)) != null;
            notifyUnread();
            if (callback != null) {
                main(() -> callback.onSuccess(removed));
            }
        }
    }

    /** Removes every conversation of these types with its messages. */
    public void clearConversations(ResultCallback<Boolean> callback,
                                   Conversation.ConversationType... conversationTypes) {
        synchronized (RongIMClient.class) {
            for (Iterator<Conversation> it = conversations.values().iterator(); it.hasNext(); ) {
                Conversation conversation = it.next();
                if (isOf(conversation.getConversationType(), conversationTypes)) {
                    messages.remove(key(conversation.getConversationType(), conversation.getTargetId()));
                    it.remove();
                }
            }
            notifyUnread();
            if (callback != null) {
                main(() -> callback.onSuccess(true));
            }
        }
    }

    /** The conversation was read (its screen opened): its received messages become read, its unread count 0. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        synchronized (RongIMClient.class) {
            List<Message> stored = messages.get(key(type, targetId));
            if (stored != null) {
                for (Message message : stored) {
                    message.getReceivedStatus().setRead();
                }
            }
            notifyUnread();
            if (callback != null) {
                main(() -> callback.onSuccess(true));
            }
        }
    }

    public void getUnreadCount(ResultCallback<Integer> callback,
                               Conversation.ConversationType... conversationTypes) {
        synchronized (RongIMClient.class) {
            final int count = unread(conversationTypes);
            main(() -> callback.onSuccess(count));
        }
    }

    /** The observer hears the unread count of these types now and after every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        synchronized (RongIMClient.class) {
            observers.put(observer, conversationTypes);
            notifyUnread();
        }
    }

    private static Message deliver(Message message, final int left) {
        Class<? extends MessageContent> type = types.get(message.getObjectName());
        if (type == null) {
            Log.w("RongIMClient", "unregistered message type " + message.getObjectName() + " dropped");
            return null;
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) message.getContent().encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " cannot be decoded", e);
        }
        content.setUserInfo(message.getContent().getUserInfo());
        String sender = message.getSenderUserId() != null ? message.getSenderUserId() : message.getTargetId();
        final Message in = Message.obtain(message.getTargetId() != null ? message.getTargetId() : sender,
                message.getConversationType(), content);
        in.setSenderUserId(sender);
        in.setMessageDirection(Message.MessageDirection.RECEIVE);
        in.setUId(message.getUId() != null ? message.getUId() : UUID.randomUUID().toString());
        in.setSentTime(message.getSentTime() != 0 ? message.getSentTime() : now());
        in.setReceivedStatus(message.getReceivedStatus());
        store(in);
        if (content.getUserInfo() != null) {
            RongIM.getInstance().refreshUserInfoCache(content.getUserInfo());
        }
        main(() -> {
            if (receiveListener != null) {
                receiveListener.onReceived(in, left);
            }
        });
        notifyUnread();
        return in;
    }

    private static void store(Message message) {
        if ((flag(message) & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> stored = messages.get(key);
        if (stored == null) {
            messages.put(key, stored = new ArrayList<>());
        }
        stored.add(message);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversations.put(key, conversation = new Conversation(message.getConversationType(), message.getTargetId()));
        }
        conversation.setSentTime(message.getSentTime());
    }

    private static int unread(Conversation.ConversationType... conversationTypes) {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            List<Message> stored = messages.get(key(conversation.getConversationType(), conversation.getTargetId()));
            if (!isOf(conversation.getConversationType(), conversationTypes) || stored == null) {
                continue;
            }
            for (Message message : stored) {
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                        && (flag(message) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED
                        && !message.getReceivedStatus().isRead()) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void notifyUnread() {
        for (final Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
            final int count = unread(entry.getValue());
            main(() -> entry.getKey().onCountChanged(count));
        }
    }

    private static void setStatus(final ConnectionStatus newStatus) {
        status = newStatus;
        main(() -> {
            if (statusListener != null) {
                statusListener.onChanged(newStatus);
            }
        });
    }

    private static int flag(Message message) {
        return message.getContent().getClass().getAnnotation(MessageTag.class).flag();
    }

    private static boolean isOf(Conversation.ConversationType type, Conversation.ConversationType[] conversationTypes) {
        return conversationTypes == null || conversationTypes.length == 0 || Arrays.asList(conversationTypes).contains(type);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID(30001), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return name();
        }
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
