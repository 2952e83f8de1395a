/*
 * Drives the chat screen end to end on top of ChatBaseTest. Each test puts users into the fake
 * server's user map, logs one in so IM connects, and opens a chat through openChat. It then clicks
 * views and uses await until the screen, the server log or the server's records show the result.
 * The three tests cover the info line with a sent text and a paid gift, which burn-after-reading
 * messages get reported, and the dialogs offered when VIP or coins are lacking, plus the status
 * shown for an unknown user.
 */
package com.evsalia.secretchat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.message.ConversationActivity;
import com.evsalia.secretchat.view.widget.dialog.GiftListDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import com.evsalia.secretchat.message.content.PayMessage;
import com.evsalia.secretchat.view.activity.wallet.BuyCoinActivity;
import org.robolectric.shadows.ShadowDialog;

import io.rong.message.TextMessage;

/**
 * The chat screen — prices and balance, a text, a gift, burn after reading.
 */
public class ConversationTest extends ChatBaseTest {

    /**
     * Reads the current text of a view on the chat screen; the cast throws ClassCastException if
     * the id belongs to a view that is not a TextView.
     */
    private static String text(ConversationActivity chat, int id) {
        return ((TextView) chat.findViewById(id)).getText().toString();
    }

    /**
     * Joins the string form of every item in the message list's adapter, one per line, so a test
     * can look for a line such as "我: hi Ann" with contains; an empty list gives an empty string.
     */
    private static String messages(ConversationActivity chat) {
        ListView list = chat.findViewById(R.id.chat_messages);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.append(list.getAdapter().getItem(i)).append('\n');
        }
        return all.toString();
    }

    /**
     * The sender starts with 100 coins and Ann has a message price of 5; after a text, a 10-coin
     * gift must lower the balance to 90 everywhere it is kept.
     */
    @Test
    public void chatShowsPricesSendsTextAndGift() throws Exception {
        logIn(user("1001", "Me", 100));
        user("2001", "Ann", 0).addProperty("msgPrice", 5);
        ConversationActivity chat = openChat("2001", "Ann");
        // The info line is filled in after openChat returns, so the test waits for its start
        // before comparing the whole line.
        await(() -> text(chat, R.id.chat_info).startsWith("余额 100 金币"));
        assertEquals("余额 100 金币 0 积分 · 消息 5 金币/条 · 通话 30 金币/分钟", text(chat, R.id.chat_info));
        // CallManager holds the id of the chat that was opened.
        assertEquals("2001", CallManager.getInstance().uid);

        ((EditText) chat.findViewById(R.id.chat_input)).setText("hi Ann");
        chat.findViewById(R.id.chat_send).performClick();
        // Both the list line and the send_msg entry with the quoted text in the server log appear
        // later, so each is awaited rather than asserted.
        await(() -> messages(chat).contains("我: hi Ann"));
        await(() -> server.log.stream().anyMatch(line -> line.equals("/api/2/log/v1/send_msg \"hi Ann\"")));

        chat.findViewById(R.id.chat_gift).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof GiftListDialog);
        // The gift dialog's list is the first child of the dialog's android.R.id.content frame;
        // items read as title, two spaces, coins.
        ListView gifts = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("玫瑰  10", gifts.getAdapter().getItem(0));
        // Clicking item 0 (玫瑰, 10 coins) moves the sender's server balance from 100 to 90 and the
        // receiver's points from 0 to 10.
        gifts.performItemClick(null, 0, 0);
        JsonObject me = server.users.get("1001");
        await(() -> me.get("coins").getAsInt() == 90 && messages(chat).contains("我: 礼物[玫瑰]"));
        assertEquals(10, server.users.get("2001").get("points").getAsInt());
        // The new balance of 90 must reach CallManager, the stored user info and the info line
        // alike.
        assertEquals(90, CallManager.getInstance().coin);
        assertEquals(90, UserManager.Holder.getInstance().userInfo.getCoins());
        assertTrue(text(chat, R.id.chat_info).startsWith("余额 90 金币"));
    }

    /**
     * A text marked for burn after reading: its extra is JSON with recall set to true.
     */
    private static TextMessage burning(String text) {
        TextMessage message = TextMessage.obtain(text);
        message.setExtra("{\"recall\":true}");
        return message;
    }

    /**
     * Ann's marked message that arrived before the chat opened is reported once after opening;
     * Bob's, whose chat is not open, never is; Ann's second one is reported while her chat is
     * open.
     */
    @Test
    public void burnAfterReadingReportsReadMessagesOfTheOpenChatOnly() throws Exception {
        logIn(user("1001", "Me", 100));
        user("2001", "Ann", 0);
        user("3001", "Bob", 0);
        String first = receive("2001", burning("secret")).getUId();
        // No recall record exists while no chat is open.
        assertEquals(0, server.records("msg.recall").size());
        openChat("2001", "Ann");
        // Advances the main looper by 2000 ms so delayed work on the open chat can run.
        idleFor(2000);
        await(() -> server.records("msg.recall").size() == 1);
        assertEquals(first, server.records("msg.recall").get(0).get("uid").getAsString());
        assertEquals("2001", server.records("msg.recall").get(0).get("senderId").getAsString());

        receive("3001", burning("not for this chat"));
        String second = receive("2001", burning("another")).getUId();
        await(() -> server.records("msg.recall").size() == 2);
        // Idling another 2000 ms and still finding two records shows Bob's message made none and
        // Ann's first one was not reported twice.
        idleFor(2000);
        assertEquals(second, server.records("msg.recall").get(1).get("uid").getAsString());
        assertEquals(2, server.records("msg.recall").size());
    }

    /**
     * A non-VIP user with 0 coins is first offered VIP. Once a pay message turns VIP on, the same
     * send is refused for lack of coins.
     */
    @Test
    public void sendingWithoutVipOrCoinsOffersThemAndUnknownUserIsReported() throws Exception {
        JsonObject me = user("1001", "Me", 0);
        me.addProperty("vip", false);
        logIn(me);
        user("2001", "Ann", 0);
        ConversationActivity chat = openChat("2001", "Ann");
        await(() -> text(chat, R.id.chat_info).startsWith("余额 0 金币"));
        ((EditText) chat.findViewById(R.id.chat_input)).setText("hi");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("开通VIP", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recharge_chat_title)).getText().toString());

        // PayMessage(0, 0, true) from 10000 sets coins 0, points 0 and VIP on, so only coins are
        // now lacking.
        receive("10000", new PayMessage(0, 0, true));
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("金币不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.recharge_chat_title)).getText().toString());
        // The coin button finishes the chat and starts BuyCoinActivity; neither refused send left
        // a message stored for 2001.
        ShadowDialog.getLatestDialog().findViewById(R.id.recharge_chat_coin).performClick();
        assertTrue(chat.isFinishing());
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, stored("2001"));

        // 9999 was never added to server.users, so the chat shows 用户不存在 in its status line and
        // stays open.
        ConversationActivity unknown = openChat("9999", "Nobody");
        await(() -> text(unknown, R.id.chat_status).length() > 0);
        assertEquals("用户不存在", text(unknown, R.id.chat_status));
        assertFalse(unknown.isFinishing());
    }
}
