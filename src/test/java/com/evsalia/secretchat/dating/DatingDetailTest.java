/*
 * Drives DatingDetailActivity against the test server, one dating at a time. open starts the
 * screen with the dating id and waits for the title. Applying and withdrawing are checked through
 * the yue.apply records and the DatingApplyChangeEvent posts on RxBus. Gift sending is checked
 * through the coin and point changes, the gift.sent record, the coin counts in CallManager and
 * prefs, and the gift message in the chat with the publisher. The last two tests cover a gift list
 * that failed to load and server refusals, which leave the screen open with an error status.
 */
package com.evsalia.secretchat.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.comm.lib.bus.RxBus;
import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.DatingType;
import com.evsalia.secretchat.bean.rxbus.DatingApplyChangeEvent;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.view.activity.dating.DatingDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.reactivex.disposables.Disposable;
import standin.AppServer;

import java.util.ArrayList;
import java.util.List;

/**
 * A dating's detail: apply, withdraw, send its publisher a gift.
 */
public class DatingDetailTest extends DatingAppTest {

    /**
     * setup runs create, start and resume. Waiting for a non-empty title means the detail request
     * has returned before the test reads any field.
     */
    private DatingDetailActivity open(String id) throws Exception {
        DatingDetailActivity detail = Robolectric.buildActivity(DatingDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await(() -> text(detail, R.id.dating_detail_title).length() > 0);
        return detail;
    }

    @Test
    public void applyThenCancelPostsTheChangeAndClosesThePage() throws Exception {
        login("2001", "Ann", 0);
        user("2002", "Bob", 0);
        String id = dating("2002", DatingType.MOVIE, "一起看电影");
        List<Object> events = new ArrayList<>();
        // Subscribing before the screen opens catches every change event. The subscription is
        // disposed at the end so later tests do not add to this list.
        Disposable subscription = RxBus.toObservable(DatingApplyChangeEvent.class).subscribe(events::add);

        DatingDetailActivity detail = open(id);
        assertEquals("一起看电影", text(detail, R.id.dating_detail_content));
        assertEquals("Bob", text(detail, R.id.dating_detail_user));
        assertEquals("申请", text(detail, R.id.dating_detail_apply));
        detail.findViewById(R.id.dating_detail_apply).performClick();
        // Applying closes the screen, so isFinishing marks the request as done. Exactly one event
        // and one yue.apply record for this dating must follow.
        await(detail::isFinishing);
        assertEquals(1, events.size());
        assertEquals(id, server.records("yue.apply").get(0).get("yueId").getAsString());

        // The reopened screen reads the applied state from the server, so its button now offers to
        // withdraw. Clicking it removes the record and posts a second event.
        DatingDetailActivity again = open(id);
        assertEquals("取消申请", text(again, R.id.dating_detail_apply));
        again.findViewById(R.id.dating_detail_apply).performClick();
        await(again::isFinishing);
        assertEquals(2, events.size());
        assertTrue(server.records("yue.apply").isEmpty());
        subscription.dispose();
    }

    @Test
    public void sendsTheSelectedGiftToThePublisher() throws Exception {
        JsonObject me = login("2001", "Ann", 100);
        JsonObject bob = user("2002", "Bob", 0);
        DatingDetailActivity detail = open(dating("2002", DatingType.SING, "K歌"));
        ViewGroup gifts = rows(detail, R.id.dating_detail_gifts);
        // The nine gift views come from the gift list. Index 1 is the second gift, which the
        // server records as g2.
        await(() -> gifts.getChildCount() == 9);
        gifts.getChildAt(1).performClick();
        // The app's coin count is read before sending, so the check below is relative. Ann's 100
        // coins minus a 20-coin gift leave 80, and Bob gains 20 points.
        int coins = CallManager.getInstance().coin;
        detail.findViewById(R.id.dating_detail_send_gift).performClick();
        await(() -> text(detail, R.id.dating_detail_status).equals("礼物赠送成功"));
        assertEquals(View.GONE, detail.findViewById(R.id.dating_detail_progress).getVisibility());
        assertEquals(80, me.get("coins").getAsInt());
        assertEquals(20, bob.get("points").getAsInt());
        assertEquals("g2", server.records("gift.sent").get(0).get("id").getAsString());
        assertEquals(coins - 20, CallManager.getInstance().coin);
        // The stored user JSON must hold the new count of 80, not the 100 Ann logged in with.
        assertTrue(Prefs.Holder.getInstance().getString("USER", "").contains("\"coins\":80"));
        // The gift also goes to 2002 as a chat message whose content is a GiftMessage with the
        // gift's title.
        await(() -> !latestMessages("2002").isEmpty());
        assertEquals("棒棒糖", ((GiftMessage) latestMessages("2002").get(0).getContent()).getTitle());
    }

    @Test
    public void sendingBeforeTheGiftsHaveArrivedSendsNothing() throws Exception {
        login("2001", "Ann", 100);
        user("2002", "Bob", 0);
        // With the gift list failing with 500, no gifts are shown, so the send click that follows
        // puts nothing on the server.
        server.on("api/2/gift/v1/giftList", call -> {
            throw new AppServer.Failure(500, "稍后再试");
        });
        DatingDetailActivity detail = open(dating("2002", DatingType.SING, "K歌"));
        detail.findViewById(R.id.dating_detail_send_gift).performClick();
        // This is checked right after the click, without waiting.
        assertTrue(server.records("gift.sent").isEmpty());
    }

    @Test
    public void serverRefusalsAreShownAsErrorsAndThePageStays() throws Exception {
        // Ann publishes the dating herself and has only 5 coins, so the server refuses both the
        // application and the gift.
        JsonObject me = login("2001", "Ann", 5);
        DatingDetailActivity detail = open(dating("2001", DatingType.PLAY, "桌游"));
        detail.findViewById(R.id.dating_detail_apply).performClick();
        await(() -> text(detail, R.id.dating_detail_status).length() > 0);
        assertEquals("不能申请自己发布的约会", text(detail, R.id.dating_detail_status));
        assertEquals(View.GONE, detail.findViewById(R.id.dating_detail_progress).getVisibility());
        // On a refusal the progress view is hidden, the status shows the server's message and the
        // screen stays open.
        assertFalse(detail.isFinishing());

        await(() -> rows(detail, R.id.dating_detail_gifts).getChildCount() == 9);
        detail.findViewById(R.id.dating_detail_send_gift).performClick();
        await(() -> text(detail, R.id.dating_detail_status).equals("金币不足"));
        // The refused gift leaves the coins at 5 and writes no gift.sent record.
        assertEquals(5, me.get("coins").getAsInt());
        assertTrue(server.records("gift.sent").isEmpty());
    }
}
