/*
 * Drives the account screens against the AppTest server and checks both the server's user records
 * and the app's stored state. signIn and pickImage are shared helpers, and RegisterTest also uses
 * pickImage. signIn puts a user on the server, makes it the session and logs it into UserManager,
 * so it must run before any screen that calls the server as that user. Tests that want a refusal
 * replace one endpoint with server.on before building a screen, so only screens built afterwards
 * see the failure.
 */
package com.evsalia.secretchat.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.remote.ActiveRemote;
import com.evsalia.secretchat.view.activity.account.ProfileEditActivity;
import com.evsalia.secretchat.view.activity.account.RegConfigActivity;
import com.evsalia.secretchat.view.activity.account.SentenceActivity;
import com.evsalia.secretchat.view.activity.account.WxBindActivity;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import standin.AppServer;

/**
 * Registration config and user refresh, profile edit, signature sentence, WeChat config and
 * bind, activation and usage reports.
 */
public class AccountTest extends AppTest {

    /** A registered user, logged in on the server and in the app. */
    public static JsonObject signIn(AppServer server, String id, String nickname) {
        // The mobile is built from the id, e.g. "2001" gives "13800002001"; the record itself
        // comes from LoginTest.user.
        JsonObject user = LoginTest.user(id, "1380000" + id, nickname);
        server.users.put(id, user);
        // Makes this id the server's logged-in session; a test sets session to null later to make
        // the server refuse.
        server.session = id;
        // The same JSON parsed into UserInfoBean logs the app in, so app and server start from one
        // record; the returned JsonObject is the live server entry, which tests edit to change
        // what the server answers.
        UserManager.getInstance().login(new Gson().fromJson(user, UserInfoBean.class));
        return user;
    }

    /** Clicks the screen's button that picks an image and answers with a picked file holding the bytes. */
    public static void pickImage(Activity activity, int button, byte[] bytes) throws Exception {
        // A real temp file holds the bytes, so the screen can read them back through its file URI.
        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), bytes);
        activity.findViewById(button).performClick();
        // The click must have started an activity for result; its request intent is passed back
        // with the result so the screen matches it to its own request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /**
     * Collects every view of the given type under view, depth first in child order, the root
     * included. A leaf skips the loop because the instanceof check is part of its condition.
     * Results come in tree order, so index 0 is the first match met.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            all(((ViewGroup) view).getChildAt(k), type, found);
        }
        return found;
    }

    @Test
    public void regConfigForbidsScreenshotsAndTheUserIsRefreshed() throws Exception {
        JsonObject user = signIn(server, "2001", "Ann");
        // Renames the user on the server after the app logged in with the old name, so seeing "Ann
        // renamed" proves the screen fetched the user again instead of showing the stored one.
        user.addProperty("nickname", "Ann renamed");
        RegConfigActivity screen = Robolectric.buildActivity(RegConfigActivity.class).setup().get();
        TextView userText = screen.findViewById(R.id.regconfig_user);
        await(() -> userText.getText().toString().equals("Ann renamed"));
        await(() -> ((TextView) screen.findViewById(R.id.regconfig_config)).length() > 0);
        assertEquals(screen.getString(R.string.account_screenshot_forbidden),
                ((TextView) screen.findViewById(R.id.regconfig_config)).getText().toString());
        assertTrue(Prefs.Holder.getInstance().getBoolean("forbidScreenShot"));
        // FLAG_SECURE on the window is what blocks screenshots; the bit is checked as well as the
        // saved "forbidScreenShot" flag.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The refreshed user is also written back to the stored "USER" JSON.
        assertTrue(Prefs.Holder.getInstance().getString("USER", "").contains("Ann renamed"));

        // From here on the regConfig endpoint fails with a 503 and a message, and a newly built
        // screen must show that message as is.
        server.on("api/2/user/v1/regConfig", call -> {
            throw new AppServer.Failure(503, "系统维护中");
        });
        RegConfigActivity refused = Robolectric.buildActivity(RegConfigActivity.class).setup().get();
        TextView status = refused.findViewById(R.id.regconfig_status);
        await(() -> status.length() > 0);
        assertEquals("系统维护中", status.getText().toString());
    }

    @Test
    public void profileEditSavesNicknameAgeCityAndNewAvatarAndRefreshesImUserInfo() throws Exception {
        signIn(server, "2002", "Bo");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.profile_nickname)).setText("Neo");
        ((EditText) edit.findViewById(R.id.profile_age)).setText("30");
        // The city is chosen in a dialog; its pickers and buttons are found by walking the
        // dialog's view tree with all().
        edit.findViewById(R.id.profile_city).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // Value 2 of the first NumberPicker gives the city asserted below; the second Button in
        // tree order confirms the choice.
        all(root, NumberPicker.class, new ArrayList<>()).get(0).setValue(2);
        all(root, Button.class, new ArrayList<>()).get(1).performClick();
        assertEquals("广州市", ((TextView) edit.findViewById(R.id.profile_city)).getText().toString());
        byte[] avatar = "new avatar".getBytes(StandardCharsets.UTF_8);
        pickImage(edit, R.id.profile_avatar, avatar);
        edit.findViewById(R.id.profile_submit).performClick();
        await(edit::isFinishing);

        JsonObject user = server.users.get("2002");
        assertEquals("Neo", user.get("nickname").getAsString());
        assertEquals(30, user.get("age").getAsInt());
        assertEquals("广州市", user.get("city").getAsString());
        String url = user.get("avatar").getAsString();
        // The avatar was uploaded under this user's path on the server, and its URL was saved as
        // the new avatar.
        assertTrue(url.startsWith(server.url() + "secretchat/user/2002/"));
        // Strips the server's base URL and adds a leading slash to get the path server.file
        // expects, then compares the stored bytes with the picked ones.
        assertArrayEquals(avatar, server.file("/" + url.substring(server.url().length())));
        assertEquals(url, UserManager.getInstance().userInfo.getAvatar());
        // RongIM's cached user info for this id must carry the new name and portrait.
        assertEquals("Neo", RongIM.getInstance().getUserInfo("2002").getName());
        assertEquals(url, RongIM.getInstance().getUserInfo("2002").getPortraitUri().toString());

        // A second screen with the nickname cleared; submitting must leave a message in the status
        // view instead of finishing.
        ProfileEditActivity empty = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        ((EditText) empty.findViewById(R.id.profile_nickname)).setText("");
        empty.findViewById(R.id.profile_submit).performClick();
        TextView status = empty.findViewById(R.id.profile_status);
        await(() -> status.length() > 0);
        assertEquals("请输入昵称", status.getText().toString());
    }

    @Test
    public void sentenceIsSavedOnTheServerAndInTheStoredUser() throws Exception {
        signIn(server, "2003", "Cy");
        SentenceActivity screen = Robolectric.buildActivity(SentenceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.sentence_edit)).setText("Hello there");
        screen.findViewById(R.id.sentence_save).performClick();
        TextView current = screen.findViewById(R.id.sentence_current);
        // Waits for the saved sentence to show as current, then checks that it reached both the
        // server record and the stored user JSON.
        await(() -> current.getText().toString().equals("Hello there"));
        assertEquals("Hello there", server.users.get("2003").get("sentence").getAsString());
        assertTrue(Prefs.Holder.getInstance().getString("USER", "").contains("Hello there"));

        // With no session the server refuses the save; its message shows, and the user in
        // UserManager keeps the earlier sentence.
        server.session = null;
        ((EditText) screen.findViewById(R.id.sentence_edit)).setText("Again");
        screen.findViewById(R.id.sentence_save).performClick();
        TextView status = screen.findViewById(R.id.sentence_status);
        await(() -> status.length() > 0);
        assertEquals("not logged in", status.getText().toString());
        assertEquals("Hello there", UserManager.getInstance().userInfo.getSentence());
    }

    @Test
    public void weChatConfigIsSavedWithoutWeChatBindAsksForItAndACodeIsBound() throws Exception {
        signIn(server, "2004", "Di");
        WxBindActivity screen = Robolectric.buildActivity(WxBindActivity.class).setup().get();
        // Opening the screen fetches the WeChat config and saves its app id in Prefs; the test
        // waits for that write.
        await(() -> "wx0123456789abcdef".equals(Prefs.Holder.getInstance().getString("wx.appId", null)));
        TextView status = screen.findViewById(R.id.wx_status);
        // The status stays empty until a bind is tried.
        assertEquals("", status.getText().toString());
        screen.findViewById(R.id.wx_bind).performClick();
        // In this environment a bind click reports at once that WeChat is not installed, so no
        // wait is needed.
        assertEquals(screen.getString(R.string.account_wx_not_installed), status.getText().toString());

        // WeChat's answer, as WXEntryActivity hands it on
        WxBindActivity bound = Robolectric.buildActivity(WxBindActivity.class,
                new Intent().putExtra("code", "auth-code-1")).setup().get();
        TextView boundStatus = bound.findViewById(R.id.wx_status);
        await(() -> boundStatus.getText().toString().equals(bound.getString(R.string.account_wx_bound)));
        // The server derives the open id from the code by prefixing "wx-", e.g. "auth-code-1"
        // becomes "wx-auth-code-1".
        assertEquals("wx-auth-code-1", server.users.get("2004").get("wxOpenId").getAsString());

        // A second user sends the same code; the server refuses because that open id already
        // belongs to user 2004, and its message shows.
        signIn(server, "2005", "Ed");
        WxBindActivity taken = Robolectric.buildActivity(WxBindActivity.class,
                new Intent().putExtra("code", "auth-code-1")).setup().get();
        TextView takenStatus = taken.findViewById(R.id.wx_status);
        await(() -> takenStatus.getText().toString().equals("该微信已绑定其他账号"));
    }

    @Test
    public void activationAndUsageReportsReachTheServer() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // After the login screen opens, the server must hold exactly one firstActive and one
        // active report, and the "first.active" flag must then be cleared.
        await(() -> server.records("report.firstActive").size() == 1 && server.records("report.active").size() == 1);
        await(() -> !Prefs.Holder.getInstance().getBoolean("first.active", true));
        assertEquals("530a6", server.records("report.active").get(0).get("channel").getAsString());
        // A second start sends another active report but, as the last check shows, no second
        // firstActive.
        Robolectric.buildActivity(LoginActivity.class).setup();
        await(() -> server.records("report.active").size() == 2);

        // Each load call and sendMessage sends one usage report; the loop waits for one record of
        // each, and the message report carries the sent text.
        ActiveRemote reports = ActiveRemote.ActiveRemoteHolder.getInstance();
        reports.loadIndex();
        reports.loadMsgBox();
        reports.loadMsgs();
        reports.loadPayIntercept();
        reports.sendMessage("hi there");
        for (String report : new String[]{"to_index", "to_msg_box", "to_msg", "pay_icept", "send_msg"}) {
            await(() -> server.records("report." + report).size() == 1);
        }
        assertEquals("hi there", server.records("report.send_msg").get(0).get("msg").getAsString());
        assertEquals(1, server.records("report.firstActive").size());
    }

    @Test
    public void aRefusedFirstActivationIsReportedAgainAtTheNextStart() throws Exception {
        // The first-activation endpoint now fails, so the app must keep its flag and try again at
        // the next start.
        server.on("api/2/log/v1/firstActive", call -> {
            throw new AppServer.Failure(500, "busy");
        });
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Counts requests in the server's log by path prefix, so a refused call is counted too.
        await(() -> server.log.stream().filter(line -> line.startsWith("/api/2/log/v1/firstActive")).count() == 1);
        // Gives the refused response time to be handled before the flag is read; the flag defaults
        // to true, so it passes whether it is absent or still set.
        Thread.sleep(300);
        await(() -> true);
        assertTrue(Prefs.Holder.getInstance().getBoolean("first.active", true));
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The second start sends firstActive again.
        await(() -> server.log.stream().filter(line -> line.startsWith("/api/2/log/v1/firstActive")).count() == 2);
    }
}
