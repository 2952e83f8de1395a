package com.evsalia.secretchat.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.comm.lib.app.AppManager;
import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.message.ConversationActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The chat area's tests: users on the server, the app's user logged in with IM connected, chats opened as
 * RongIM opens them, messages arriving as from the cloud.
 */
public abstract class ChatBaseTest extends AppTest {

    /** Media players made (the ring), by the sound each plays. */
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * A new process has no screens: those of earlier tests leave the activity stack. The device has its
     * sounds (any media plays for 100 ms).
     */
    @Before
    public void freshDevice() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        while (AppManager.getInstance().currentActivity() != null) {
            AppManager.getInstance().remove(AppManager.getInstance().currentActivity());
        }
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens the screen as Android does; it is closed (destroyed) after the test. */
    protected <T extends Activity> T screen(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** A VIP NORMAL user with these coins on the server. */
    protected JsonObject user(String id, String nickname, int coins) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", "1380000" + id);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "/avatar/" + id + ".png");
        user.addProperty("rcToken", "rc-" + id);
        user.addProperty("role", "NORMAL");
        user.addProperty("vip", true);
        user.addProperty("coins", coins);
        user.addProperty("points", 0);
        server.users.put(id, user);
        return user;
    }

    /** Logs the user in as the app does (stored, IM connects) and waits for IM. */
    protected void logIn(JsonObject user) throws Exception {
        server.session = user.get("id").getAsString();
        UserManager.Holder.getInstance().login(new Gson().fromJson(user, UserInfoBean.class));
        await(() -> connected() && user.get("id").getAsString().equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    protected static boolean connected() {
        return RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /** Opens the chat with the user as the app does (ImManager → RongIM): its URI must lead to ConversationActivity. */
    protected ConversationActivity openChat(String targetId, String title) throws Exception {
        ImManager.startPrivateChat(RuntimeEnvironment.getApplication(), targetId, title, "/avatar/" + targetId + ".png");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ConversationActivity chat = screen(ConversationActivity.class, intent);
        await(() -> server.records("report.to_msg").size() > 0);
        return chat;
    }

    /** A message from the user arrives from the cloud. */
    protected static Message receive(String from, MessageContent content) {
        Message message = RongIMClient.receive(Message.obtain(from, Conversation.ConversationType.PRIVATE, content));
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static int stored(String targetId) {
        return latestMessages(targetId).size();
    }
}
