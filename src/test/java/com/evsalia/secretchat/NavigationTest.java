/*
 * Walks the app's screens by real clicks under Robolectric and checks each started intent's target
 * screen and extras. It then covers the settings switches, clearing chats, logging out, and the
 * report sent when the message box opens. Network answers arrive on other threads, so each step
 * that waits on the server goes through await. await runs the main looper until its condition
 * holds, or fails after 30 seconds.
 */
package com.evsalia.secretchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.chat.ChatBaseTest;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.account.ProfileEditActivity;
import com.evsalia.secretchat.view.activity.account.RegConfigActivity;
import com.evsalia.secretchat.view.activity.account.SentenceActivity;
import com.evsalia.secretchat.view.activity.account.WxBindActivity;
import com.evsalia.secretchat.view.activity.dating.DatingListActivity;
import com.evsalia.secretchat.view.activity.dating.DatingPublishActivity;
import com.evsalia.secretchat.view.activity.dating.DatingThemeActivity;
import com.evsalia.secretchat.view.activity.dating.MomentPublishActivity;
import com.evsalia.secretchat.view.activity.home.FindActivity;
import com.evsalia.secretchat.view.activity.message.ConversationActivity;
import com.evsalia.secretchat.view.activity.message.ConversationListActivity;
import com.evsalia.secretchat.view.activity.message.SSingleCallActivity;
import com.evsalia.secretchat.view.activity.mine.SignInActivity;
import com.evsalia.secretchat.view.activity.settings.CacheActivity;
import com.evsalia.secretchat.view.activity.settings.FeedbackActivity;
import com.evsalia.secretchat.view.activity.settings.ReportActivity;
import com.evsalia.secretchat.view.activity.settings.ScreenShotReportActivity;
import com.evsalia.secretchat.view.activity.settings.SettingActivity;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.evsalia.secretchat.view.activity.user.PersonHomeActivity;
import com.evsalia.secretchat.view.activity.wallet.AudioRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.BuyCoinActivity;
import com.evsalia.secretchat.view.activity.wallet.CoinRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.GiftActivity;
import com.evsalia.secretchat.view.activity.wallet.PointRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.RechargeRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.VipActivity;
import com.evsalia.secretchat.view.activity.wallet.VipV2Activity;
import com.evsalia.secretchat.view.activity.wallet.VoicePriceActivity;
import com.evsalia.secretchat.view.activity.wallet.YfListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.message.TextMessage;

/**
 * Every screen is reached by clicks from the launcher, with the extras it needs; the settings
 * screen's switches and actions; the message box's report.
 */
public class NavigationTest extends ChatBaseTest {

    /** Clicks the button: the screen opened is the one expected; its intent is given back. */
    private static Intent click(Activity screen, int button, Class<? extends Activity> opened) {
        screen.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each click checks only its own
        // start. A click that starts nothing fails here on a null intent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void everyScreenIsReachedFromTheLauncher() throws Exception {
        // The logged-in user comes first; 2001 is only created so that it shows in the home list
        // later.
        logIn(user("1001", "Me", 100));
        user("2001", "Ann", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen forwards the logged-in user to the find screen, and that started intent
        // is used to build it.
        FindActivity find = screen(FindActivity.class, shadowOf(login).getNextStartedActivity());
        // entries and screens pair by index (find_call_records opens AudioRecordActivity), so each
        // new entry needs its class at the same index in screens; both now hold 15.
        int[] entries = {R.id.find_messages, R.id.find_dating, R.id.find_themes, R.id.find_publish_dating,
                R.id.find_publish_moment, R.id.find_coin_records, R.id.find_point_records, R.id.find_recharge_records,
                R.id.find_call_records, R.id.find_yf, R.id.find_sign_in, R.id.find_voice_price, R.id.find_vip,
                R.id.find_vip2, R.id.find_buy_coins};
        Class<?>[] screens = {ConversationListActivity.class, DatingListActivity.class, DatingThemeActivity.class,
                DatingPublishActivity.class, MomentPublishActivity.class, CoinRecordActivity.class,
                PointRecordActivity.class, RechargeRecordActivity.class, AudioRecordActivity.class,
                YfListActivity.class, SignInActivity.class, VoicePriceActivity.class, VipActivity.class,
                VipV2Activity.class, BuyCoinActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // asSubclass gives the Activity class type that the helper takes, and throws at once
            // for a class that is not an activity.
            click(find, entries[i], screens[i].asSubclass(Activity.class));
        }

        SettingActivity settings = screen(SettingActivity.class, click(find, R.id.find_settings, SettingActivity.class));
        int[] settingEntries = {R.id.setting_profile, R.id.setting_sentence, R.id.setting_wx_bind,
                R.id.setting_reg_config, R.id.setting_cache, R.id.setting_feedback};
        Class<?>[] settingScreens = {ProfileEditActivity.class, SentenceActivity.class, WxBindActivity.class,
                RegConfigActivity.class, CacheActivity.class, FeedbackActivity.class};
        for (int i = 0; i < settingEntries.length; i++) {
            click(settings, settingEntries[i], settingScreens[i].asSubclass(Activity.class));
        }

        LinearLayout rows = find.findViewById(R.id.home_list);
        // The home list fills only after the user list arrives from the server, so the test waits
        // for the row tagged with uid 2001.
        await(() -> rows.findViewWithTag("2001") != null);
        rows.findViewWithTag("2001").performClick();
        Intent page = shadowOf(find).getNextStartedActivity();
        assertEquals("2001", page.getStringExtra("uid"));
        PersonHomeActivity person = screen(PersonHomeActivity.class, page);
        assertEquals("2001", click(person, R.id.person_report, ReportActivity.class).getStringExtra("uid"));
        assertEquals("2001", click(person, R.id.person_screenshot_report, ScreenShotReportActivity.class).getStringExtra("uid"));
        // The gift screen gets the user as JSON in the user extra, not in the uid extra that the
        // report screens use.
        assertEquals("{\"id\":\"2001\"}", click(person, R.id.person_gift_panel, GiftActivity.class).getStringExtra("user"));
        person.findViewById(R.id.person_chat).performClick();
        Intent chatIntent = shadowOf(person).getNextStartedActivity();
        // The chat intent carries the peer in the targetId query parameter of its data URI rather
        // than in an extra.
        assertEquals("2001", chatIntent.getData().getQueryParameter("targetId"));
        ConversationActivity chat = screen(ConversationActivity.class, chatIntent);
        chat.findViewById(R.id.chat_video_call).performClick();
        // The call starts only after asynchronous work, so its intent is peeked until present and
        // then taken.
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(RongCallKit.ACTION_SINGLE_VIDEO, call.getAction());
        // The call intent is implicit, named only by its action; the package manager resolves it
        // through the manifest to SSingleCallActivity.
        assertEquals(SSingleCallActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(call, 0).activityInfo.name);
    }

    @Test
    public void settingsSwitchesClearChatsAndLogOut() throws Exception {
        logIn(user("1001", "Me", 0));
        // A stored message from 2001 gives the clear-chats step something to remove.
        receive("2001", TextMessage.obtain("hi"));
        SettingActivity settings = screen(SettingActivity.class, null);
        settings.findViewById(R.id.setting_noti_gift).performClick();
        // The gift switch is kept as the noti_gift preference.
        assertTrue(Prefs.Holder.getInstance().getBoolean("noti_gift"));
        settings.findViewById(R.id.setting_noti_message).performClick();
        // Turning message notices off is done through quiet hours, so the current time falls
        // inside them.
        assertTrue(RongIM.getInstance().isInQuietHours(System.currentTimeMillis()));
        SettingActivity reopened = screen(SettingActivity.class, null);
        // A second settings screen reads both settings back: gift on, and the message switch off
        // because quiet hours are set.
        assertTrue(((CompoundButton) reopened.findViewById(R.id.setting_noti_gift)).isChecked());
        assertFalse(((CompoundButton) reopened.findViewById(R.id.setting_noti_message)).isChecked());

        settings.findViewById(R.id.setting_clear_chats).performClick();
        // idleFor(0) is called before the count is read, so the clearing has run.
        idleFor(0);
        assertEquals(0, stored("2001"));

        reopened.findViewById(R.id.setting_logout).performClick();
        assertNull(UserManager.Holder.getInstance().userInfo);
        // The login screen is started through the application rather than through an activity, so
        // it is read from the application's shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    @Test
    public void theMessageBoxReportsItsOpening() throws Exception {
        logIn(user("1001", "Me", 0));
        screen(ConversationListActivity.class, null);
        // The test waits for exactly one record; a duplicate report arriving before the check
        // would make it time out.
        await(() -> server.records("report.to_msg_box").size() == 1);
    }
}
