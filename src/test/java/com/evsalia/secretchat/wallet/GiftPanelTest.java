/*
 * Drives the gift panel against the test server. The panel loads the gift list into tabs, shows
 * the selected tab's gifts in a ListView with the first one checked, and sends the checked gift to
 * the user given as JSON in the "user" extra. A successful send must lower coins on the server and
 * in both places the app keeps a balance: CallManager and UserManager. A refused send must change
 * neither. The last test drives GiftPresenter directly to show that a tab index outside the loaded
 * range returns null.
 */
package com.evsalia.secretchat.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.GiftPresenter;
import com.evsalia.secretchat.view.activity.wallet.GiftActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;

/**
 * The gift panel: tabs of eight, the selected gift, sending it (coins deducted on the server and in
 * the app, as the other send paths do); a tab out of range selects nothing.
 */
public class GiftPanelTest extends WalletAppTest {

    @Test
    public void tabsSelectedGiftAndSending() throws Exception {
        JsonObject me = login("2001", 100);
        JsonObject bob = user("2002", 0);
        CallManager.getInstance().coin = 100; // the balance the app holds, as a chat screen loads it
        GiftActivity panel = Robolectric.buildActivity(GiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GiftActivity.class).putExtra("user", "{\"id\":\"2002\",\"nickName\":\"Bob\",\"avatar\":\"/a.png\"}")).setup().get();
        ViewGroup tabs = panel.findViewById(R.id.gift_tabs);
        ListView gifts = panel.findViewById(R.id.gift_list);
        TextView status = panel.findViewById(R.id.gift_status);
        // Two tabs are expected. The first holds eight gifts, and it opens with gift 0 already
        // checked, so sending works without a click.
        await(() -> tabs.getChildCount() == 2);
        assertEquals(View.GONE, panel.findViewById(R.id.gift_progress).getVisibility());
        assertEquals(8, rows(gifts).size());
        assertEquals("玫瑰 10金币", rows(gifts).get(0));
        assertEquals(0, gifts.getCheckedItemPosition());

        panel.findViewById(R.id.gift_send).performClick();
        // The 10-coin rose takes the balance from 100 to 90 on the server, in CallManager and in
        // UserManager, and Bob gains 10 points.
        await(() -> text(status).equals("礼物赠送成功"));
        assertEquals(90, me.get("coins").getAsInt());
        assertEquals(10, bob.get("points").getAsInt());
        assertEquals("2002", server.records("gift.sent").get(0).get("to").getAsString());
        assertEquals(90, CallManager.getInstance().coin);
        assertEquals(90, UserManager.Holder.getInstance().userInfo.getCoins());

        tabs.getChildAt(1).performClick();
        // The second tab holds one gift, and switching tabs clears the selection.
        assertEquals("[小熊 99金币]", rows(gifts).toString());
        panel.findViewById(R.id.gift_send).performClick();
        // With nothing selected, the refusal is shown straight away, without waiting on the
        // server.
        assertEquals("请选择礼物", text(status));
        // Selecting the 99-coin gift with 90 coins left is refused by the server, and both
        // balances stay at 90.
        gifts.performItemClick(null, 0, 0);
        panel.findViewById(R.id.gift_send).performClick();
        await(() -> text(status).equals("金币不足"));
        assertEquals(90, me.get("coins").getAsInt());
        assertEquals(90, CallManager.getInstance().coin);

        // The gift list request now fails with status 500 and a message. A new panel must show
        // that message and hide its progress view.
        server.on("api/2/gift/v1/giftList", call -> {
            throw new AppServer.Failure(500, "稍后再试");
        });
        GiftActivity failed = Robolectric.buildActivity(GiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GiftActivity.class).putExtra("user", "{\"id\":\"2002\"}")).setup().get();
        await(() -> text(failed.findViewById(R.id.gift_status)).equals("稍后再试"));
        assertEquals(View.GONE, failed.findViewById(R.id.gift_progress).getVisibility());
    }

    @Test
    public void aTabOutOfRangeSelectsNothing() throws Exception {
        login("2001", 100);
        GiftActivity panel = Robolectric.buildActivity(GiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GiftActivity.class).putExtra("user", "{\"id\":\"2002\"}")).setup().get();
        // A separate presenter is attached to the panel so that getSelectedGift can be called with
        // any tab index.
        GiftPresenter presenter = new GiftPresenter();
        presenter.attachView(panel);
        presenter.loadGifts();
        await(() -> presenter.getSelectedGift(0) != null);
        assertEquals("g1", presenter.getSelectedGift(0).getId());
        // Only tabs 0 and 1 exist, so index 2 and index -1 both give null rather than an
        // exception.
        assertNull(presenter.getSelectedGift(2));
        assertNull(presenter.getSelectedGift(-1));
    }
}
