/*
 * Runs voice calls from a chat to user 2001 against the AppTest server and checks what CallManager
 * charges. chatWithAnn logs in a caller with a given coin balance and opens the chat. call presses
 * the call button and opens the screen RongCallKit asked for, answered has the peer accept, and
 * nextMinute runs CallManager's per-minute charge at once instead of waiting on its timer. From
 * the asserts a minute costs 30 coins, and the first minute is charged when the call is answered.
 */
package com.evsalia.secretchat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.message.ConversationActivity;
import com.evsalia.secretchat.view.activity.message.SSingleCallActivity;
import com.evsalia.secretchat.view.activity.other.AppraiseActivity;
import com.evsalia.secretchat.view.activity.wallet.BuyCoinActivity;
import com.evsalia.secretchat.view.widget.dialog.GiftListDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.TimerTask;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallClient;

/**
 * Voice calls from the chat — started, charged per minute, hung up when the coins run out or the server
 * says so, rated afterwards; the recharge dialog's HangupListener.
 */
public class CallTest extends ChatBaseTest {

    private ConversationActivity chatWithAnn(int coins) throws Exception {
        logIn(user("1001", "Me", coins));
        user("2001", "Ann", 0);
        ConversationActivity chat = openChat("2001", "Ann");
        // Waits until CallManager holds the peer's id and the caller's balance before a call is
        // placed, so the balance checks start from the given coins.
        await(() -> "2001".equals(CallManager.getInstance().uid) && CallManager.getInstance().coin == coins);
        return chat;
    }

    /** Presses the call button; the call screen opens as RongCallKit asked. */
    private SSingleCallActivity call(ConversationActivity chat) throws Exception {
        chat.findViewById(R.id.chat_call).performClick();
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(RongCallKit.ACTION_SINGLE_AUDIO, intent.getAction());
        // The started intent must resolve through the manifest to SSingleCallActivity, the app's
        // own call screen.
        assertEquals(SSingleCallActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return screen(SSingleCallActivity.class, intent);
    }

    /** Ann answers; the first minute is charged at once (CallManager's timer); a second of talk. */
    private void answered(SSingleCallActivity call) throws Exception {
        RongCallClient.peerAccept();
        // The first minute's record appears as soon as the call is answered; the sleep after it
        // lets some talk time pass.
        await(() -> server.records("call.minute").size() == 1);
        assertEquals("通话中", ((TextView) call.findViewById(R.id.call_state)).getText().toString());
        Thread.sleep(1000);
    }

    /** The next minute's tick of CallManager's timer. */
    private static void nextMinute() throws Exception {
        // CoinChargeTask is CallManager's private inner TimerTask; reflection builds one bound to
        // the singleton and runs it on this thread, so each call stands for one elapsed minute.
        Constructor<?> task = Class.forName(CallManager.class.getName() + "$CoinChargeTask").getDeclaredConstructor(CallManager.class);
        task.setAccessible(true);
        ((TimerTask) task.newInstance(CallManager.getInstance())).run();
        // idleFor(0) lets the work the tick posted run before the asserts.
        idleFor(0);
    }

    @Test
    public void callIsChargedPerMinuteHungUpWhenCoinsRunOutAndRated() throws Exception {
        SSingleCallActivity call = call(chatWithAnn(65));
        assertEquals("Ann", ((TextView) call.findViewById(R.id.call_name)).getText().toString());
        await(() -> server.records("call.invite").size() == 1);
        answered(call);
        // 65 coins less the first minute's 30 leaves 35 locally.
        assertEquals(35, CallManager.getInstance().coin);
        nextMinute();
        await(() -> server.records("call.minute").size() == 2);
        // After the second minute the server holds 65 - 60 = 5 coins for the caller and has
        // credited 60 points to the callee.
        assertEquals(5, server.users.get("1001").get("coins").getAsInt());
        assertEquals(60, server.users.get("2001").get("points").getAsInt());
        assertEquals(5, UserManager.Holder.getInstance().userInfo.getCoins());
        assertTrue(Prefs.Holder.getInstance().getString("USER", "").contains("\"coins\":5,"));

        // A third tick finds 5 coins, below the 30 a minute costs, so the call is hung up with a
        // toast and no third minute is charged.
        nextMinute();
        assertEquals("余额不足，已挂断!", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        assertNull(RongCallClient.getInstance().getCallSession());
        await(() -> server.records("call.hangup").size() == 1 && server.records("call").size() == 1);
        assertEquals(2, server.records("call.minute").size());
        // The call record covers the two charged minutes: 120 seconds and 60 coins.
        assertEquals(120, server.records("call").get(0).get("duration").getAsInt());
        assertEquals(60, server.records("call").get(0).get("coins").getAsInt());
        Intent rate = shadowOf(call).getNextStartedActivity();
        assertEquals(AppraiseActivity.class.getName(), rate.getComponent().getClassName());

        AppraiseActivity appraise = screen(AppraiseActivity.class, rate);
        appraise.findViewById(R.id.appraise_submit).performClick();
        TextView status = appraise.findViewById(R.id.appraise_status);
        // Submitting with no score is refused first.
        await(() -> status.getText().toString().equals("请选择评分"));
        ((RatingBar) appraise.findViewById(R.id.appraise_score)).setRating(4);
        ((EditText) appraise.findViewById(R.id.appraise_content)).setText("nice voice");
        appraise.findViewById(R.id.appraise_submit).performClick();
        await(appraise::isFinishing);
        JsonObject comment = server.records("call.comment").get(0);
        // The rating is tied to the call by the hangup's callId, which the server records as
        // recordId.
        assertEquals(server.records("call.hangup").get(0).get("callId"), comment.get("recordId"));
        assertEquals(4, comment.get("score").getAsInt());
        assertEquals("nice voice", comment.get("content").getAsString());
    }

    @Test
    public void peerHangingUpTellsTheServerAndOpensTheRating() throws Exception {
        SSingleCallActivity call = call(chatWithAnn(100));
        answered(call);
        // A hangup from the peer also reports to the server and opens the rating screen.
        RongCallClient.peerHangUp();
        await(() -> server.records("call.hangup").size() == 1);
        assertNull(RongCallClient.getInstance().getCallSession());
        assertEquals(AppraiseActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGiftChosenDuringTheCallIsPaidAndSentToTheCallee() throws Exception {
        SSingleCallActivity call = call(chatWithAnn(100));
        call.findViewById(R.id.call_gift).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof GiftListDialog);
        ListView gifts = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Clicking the first gift in the dialog's list pays for it, and 100 coins become 90 both
        // on the server and in CallManager.
        gifts.performItemClick(null, 0, 0);
        await(() -> call.getString(R.string.givegift_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(90, server.users.get("1001").get("coins").getAsInt());
        assertEquals(90, CallManager.getInstance().coin);
        assertEquals(1, stored("2001"));
    }

    @Test
    public void serverCheckHangsUpWhenTheCoinsAreGoneElsewhere() throws Exception {
        SSingleCallActivity call = call(chatWithAnn(100));
        answered(call);
        // The balance drops on the server alone; the next tick still charges locally, 70 to 40,
        // and the call then ends.
        server.users.get("1001").addProperty("coins", 5);
        nextMinute();
        await(call::isFinishing);
        assertEquals(40, CallManager.getInstance().coin);
        await(() -> server.records("call.hangup").size() == 1);
        assertEquals(AppraiseActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortBalanceOffersRechargeAndUnknownCalleeIsReported() throws Exception {
        ConversationActivity chat = chatWithAnn(5);
        // Calling an id the server doesn't know shows its message and starts no call screen.
        ImManager.getInstance().startVoiceCall(chat, "9999", "Nobody", "", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(chat).getNextStartedActivity());

        SSingleCallActivity call = call(chat);
        // With 5 coins, under one minute's 30, the call screen shows the recharge dialog; its coin
        // button hangs up and opens BuyCoinActivity, and the one invite still reached the server.
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("通话30金币/分钟", ((TextView) recharge.findViewById(R.id.recharge_call_content)).getText().toString());
        recharge.findViewById(R.id.recharge_call_coin).performClick();
        assertTrue(call.isFinishing());
        assertNull(RongCallClient.getInstance().getCallSession());
        await(() -> server.records("call.hangup").size() == 1);
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.records("call.invite").size());
    }
}
