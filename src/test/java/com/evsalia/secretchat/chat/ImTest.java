/*
 * Exercises the app's IM layer against the RongIMClient used in these tests. It covers connect
 * retries while the network is off, being kicked offline, each kind of incoming message, clearing
 * history, and the conversation list with its names, unread count and portrait taps. Messages are
 * injected with receive or RongIMClient.receive. idleFor runs the main looper so that work posted
 * there, including delayed retries, is done before each assertion. Every test starts from a login,
 * which sets server.session and stores the user so that IM connects.
 */
package com.evsalia.secretchat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.comm.lib.bus.RxBus;
import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.im.AnimationManager;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.lifecycle.ForegroundTracker;
import com.evsalia.secretchat.message.content.CallMessage;
import com.evsalia.secretchat.message.content.ClearHistoryMessage;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.message.content.PayMessage;
import com.evsalia.secretchat.message.content.QaMessage;
import com.evsalia.secretchat.view.activity.message.ConversationActivity;
import com.evsalia.secretchat.view.activity.message.ConversationListActivity;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.evsalia.secretchat.view.activity.user.PersonHomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The IM connection, incoming messages, conversations.
 */
public class ImTest extends ChatBaseTest {

    /**
     * Logs in with the network off, without logIn's wait for a connection. The main looper is then
     * advanced one second at a time.
     */
    @Test
    public void connectIsRetriedEverySecondUntilTheNetworkIsBack() throws Exception {
        JsonObject me = user("1001", "Me", 0);
        server.session = "1001";
        RongIMClient.setNetworkAvailable(false);
        UserManager.Holder.getInstance().login(new Gson().fromJson(me, com.evsalia.secretchat.bean.response.UserInfoBean.class));
        // idleFor(0) runs what login posted at once; each later idleFor(1000) brings one more
        // retry due, and after two seconds the status is still NETWORK_UNAVAILABLE.
        idleFor(0);
        idleFor(1000);
        idleFor(1000);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        RongIMClient.setNetworkAvailable(true);
        // One more second after the network returns is enough to connect, and ImManager's own flag
        // follows the client's status.
        idleFor(1000);
        assertTrue(connected());
        assertTrue(ImManager.getInstance().connected);
    }

    /**
     * Logs in, opens Ann's chat and kicks the session offline; after the looper runs the kick's
     * callback, the latest dialog must be showing.
     */
    private Dialog loginExpiredShownOnKick(JsonObject me) throws Exception {
        logIn(me);
        openChat("2001", "Ann");
        RongIMClient.kickOffline();
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void kickedOffShowsLoginExpiredEveryTimeAndConfirmLogsOut() throws Exception {
        JsonObject me = user("1001", "Me", 0);
        user("2001", "Ann", 0);
        // Runs twice to show the dialog comes back after a logout and a fresh login, not only on
        // the first kick.
        for (int kick = 0; kick < 2; kick++) {
            Dialog dialog = loginExpiredShownOnKick(me);
            // The dialog's root holds the message at child 1 and the confirm button at child 2.
            ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("登录已过期或账号已在其他设备登录，请重新登录", ((TextView) root.getChildAt(1)).getText().toString());
            // Confirming closes the dialog, clears the stored user, disconnects IM and starts
            // LoginActivity from the application context.
            root.getChildAt(2).performClick();
            idleFor(0);
            assertFalse(dialog.isShowing());
            assertNull(UserManager.Holder.getInstance().userInfo);
            assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                    RongIMClient.getInstance().getCurrentConnectionStatus());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void incomingGiftPayCallQaAndTextsAreHandled() throws Exception {
        logIn(user("1001", "Me", 0));
        // Gift notices are switched on in Prefs under noti_gift before the gift arrives.
        Prefs.Holder.getInstance().putBoolean("noti_gift", true);
        // Stores three bytes at svga/rose.svga on the test server with a PUT, so that the gift's
        // animation URL answers 200.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "svga/rose.svga").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(new byte[]{1, 2, 3});
        }
        assertEquals(200, put.getResponseCode());
        screen(ConversationListActivity.class, null);

        // The gift shows a toast with its title, and its animation file is fetched from the
        // server; the await holds until the log shows the fetch and AnimationManager is no longer
        // animating.
        receive("2001", new GiftMessage(new Gson().fromJson("{title:'玫瑰',svga:'" + server.url() + "svga/rose.svga'}", GiftListResponse.class)));
        assertEquals("收到礼物[玫瑰]", ShadowToast.getTextOfLatestToast());
        await(() -> server.log.contains("/svga/rose.svga ") && !AnimationManager.Holder.getInstance().animating);

        // PayMessage(500, 20, true) from 10000 sets coins 500, points 20 and VIP on the user in
        // memory, and the USER JSON saved in Prefs carries the 500 coins too.
        receive("10000", new PayMessage(500, 20, true));
        assertEquals(500, UserManager.Holder.getInstance().userInfo.getCoins());
        assertEquals(20, UserManager.Holder.getInstance().userInfo.getPoints());
        assertTrue(UserManager.Holder.getInstance().userInfo.isVip());
        assertTrue(Prefs.Holder.getInstance().getString("USER", "").contains("\"coins\":500"));

        List<Object> events = new ArrayList<>();
        // Subscribers collect call and QA messages from RxBus in the order they arrive, so index 0
        // is the call and index 1 is the QA message.
        RxBus.toObservable(CallMessage.class).subscribe(events::add);
        RxBus.toObservable(QaMessage.class).subscribe(events::add);
        receive("2001", new CallMessage("call"));
        receive("2001", new QaMessage("qa"));
        assertEquals("call", ((CallMessage) events.get(0)).getContent());
        assertEquals("qa", ((QaMessage) events.get(1)).getContent());

        // While the app is in the foreground, a text gives a notification with tag 2001 and id 0,
        // titled 语聊用户, and creates no media player.
        assertTrue(ForegroundTracker.getInstance().foreground);
        receive("2001", TextMessage.obtain("hello"));
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("2001", 0);
        assertEquals("语聊用户", shadowOf(shown).getContentTitle());
        assertEquals("hello", shadowOf(shown).getContentText());
        assertTrue(players.isEmpty());

        // With ring and notification volumes at 5 and the app marked as in the background, a new
        // text starts a media player, the ring.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        ForegroundTracker.getInstance().foreground = false;
        receive("2001", TextMessage.obtain("are you there?"));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    /**
     * Collects the target id of each stored conversation. The callback gets its chance to run in
     * idleFor(0), and sorting fixes the order; an error leaves the list empty.
     */
    private static List<String> conversationIds() {
        List<String> ids = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                for (Conversation conversation : list) {
                    ids.add(conversation.getTargetId());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        idleFor(0);
        Collections.sort(ids);
        return ids;
    }

    /**
     * Stores count plain texts, m0, m1 and so on, from one sender with no idling between them; one
     * idleFor(0) afterwards runs what they posted.
     */
    private static void texts(String from, int count) {
        for (int i = 0; i < count; i++) {
            RongIMClient.receive(Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain("m" + i)));
        }
        idleFor(0);
    }

    /**
     * The counts of 150 and 120 are above a hundred, so these checks show that clearing leaves no
     * message behind.
     */
    @Test
    public void serverAndUserClearHistoryDeleteMoreThanAHundredMessages() throws Exception {
        logIn(user("1001", "Me", 0));
        texts("2001", 150);
        texts("3001", 2);
        // A ClearHistoryMessage from 10000 that lists 3001 clears every other conversation: 2001's
        // 150 messages and its conversation go, while 3001's 2 messages stay.
        receive("10000", new ClearHistoryMessage(Collections.singletonList("3001")));
        idleFor(0);
        assertEquals(0, stored("2001"));
        assertEquals(2, stored("3001"));
        assertEquals(Collections.singletonList("3001"), conversationIds());

        texts("2001", 120);
        // With true, both conversations and all their messages are removed.
        ImManager.getInstance().clearAllConversations(true);
        idleFor(0);
        assertEquals(0, stored("2001"));
        assertEquals(0, stored("3001"));
        assertTrue(conversationIds().isEmpty());
    }

    /**
     * The first lookup of 2001 returns null and starts a server fetch; once the fetch is done, the
     * name Ann is served with no new detail request.
     */
    @Test
    public void conversationsShowUnreadNamesOpenChatsAndPersonPages() throws Exception {
        logIn(user("1001", "Me", 0));
        user("2001", "Ann", 0);
        user("4001", "Dan", 0);
        assertNull(RongIM.getInstance().getUserInfo("2001"));
        await(() -> RongIM.getInstance().getUserInfo("2001") != null);
        long asked = server.log.stream().filter(line -> line.startsWith("/api/2/user/v1/detail \"2001\"")).count();
        assertEquals("Ann", RongIM.getInstance().getUserInfo("2001").getName());
        assertEquals(asked, server.log.stream().filter(line -> line.startsWith("/api/2/user/v1/detail \"2001\"")).count());

        // Three unread messages: two from Ann, then one from 4001. The 4001 conversation, with the
        // latest text, is listed first and shows its id until its name has loaded.
        texts("2001", 2);
        texts("4001", 1);
        ConversationListActivity list = screen(ConversationListActivity.class, null);
        await(() -> ((TextView) list.findViewById(R.id.conversations_unread)).getText().toString().equals("未读消息 3 条"));
        idleFor(100);
        ListView rows = list.findViewById(R.id.conversations_list);
        assertEquals(Arrays.asList("4001", "Ann"), Arrays.asList(rows.getAdapter().getItem(0), rows.getAdapter().getItem(1)));
        await(() -> RongIM.getInstance().getUserInfo("4001") != null);
        // A new text from 4001 updates its row, which now shows Dan and brings the unread count to
        // 4.
        texts("4001", 1);
        await(() -> rows.getAdapter().getItem(0).equals("Dan"));
        // Clicking row 1 (Ann) starts a chat whose URI carries targetId 2001. Opening it reads her
        // two messages, leaving Dan's 2 unread.
        rows.performItemClick(null, 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2001", open.getData().getQueryParameter("targetId"));
        ConversationActivity chat = screen(ConversationActivity.class, open);
        await(() -> ((TextView) list.findViewById(R.id.conversations_unread)).getText().toString().equals("未读消息 2 条"));

        // Tapping another user's portrait returns false and opens PersonHomeActivity with uid and
        // isFromChat. Taps on the own id 1001 or on 9999, a user absent from the server, start
        // nothing.
        assertFalse(RongIM.getInstance().clickUserPortrait(chat, Conversation.ConversationType.PRIVATE, "2001", "2001"));
        Intent person = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("2001", person.getStringExtra("uid"));
        assertTrue(person.getBooleanExtra("isFromChat", false));
        RongIM.getInstance().clickUserPortrait(chat, Conversation.ConversationType.PRIVATE, "1001", "2001");
        RongIM.getInstance().clickUserPortrait(chat, Conversation.ConversationType.PRIVATE, "9999", "2001");
        assertNull(shadowOf(chat).getNextStartedActivity());

        // After false the current time counts as quiet hours; after true it does not.
        ImManager.setNotificationQuietHours(false);
        assertTrue(RongIM.getInstance().isInQuietHours(System.currentTimeMillis()));
        ImManager.setNotificationQuietHours(true);
        assertFalse(RongIM.getInstance().isInQuietHours(System.currentTimeMillis()));
    }
}
