/*
 * Opens each wallet record screen against server records seeded through the base class, and checks
 * what its list rows read as they load in pages. Every test logs in as user 2001 and adds records
 * under names such as gift.sent, checkin, order and call. It then opens the screen with
 * Robolectric and waits until the list holds the expected row count, since pages arrive
 * asynchronously. Rows are compared as the adapter items' string forms, and in the lists checked
 * here the newest record by time comes first. The tests drive the more and refresh controls below
 * the list and the status and progress views beside it, including a page request that fails and is
 * retried.
 */
package com.evsalia.secretchat.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.view.activity.wallet.AudioRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.CoinRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.PointRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.RechargeRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.YfListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/**
 * The wallet's record lists, page by page, from what happened on the server.
 */
public class RecordsTest extends WalletAppTest {
    /**
     * Base time in milliseconds for seeded records; the offsets added to it set their order, and
     * in the lists below the largest time is shown first.
     */
    static final long T = 1700000000000L;

    /**
     * Builds the activity through setup, which runs create, start and resume, then waits until the
     * list shows exactly rows items; the first page loads asynchronously, so returning before that
     * count would read an empty or partial adapter.
     */
    private ListView open(Class<? extends android.app.Activity> screen, int rows) throws Exception {
        ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).setup();
        ListView list = controller.get().findViewById(R.id.records_list);
        await(() -> rows(list).size() == rows);
        return list;
    }

    @Test
    public void coinRecordsPageByPage() throws Exception {
        login("2001", 500);
        user("2002", 0);
        // Eleven gifts plus the check-in give twelve coin records, two more than the ten rows the
        // first page holds.
        for (int i = 0; i < 11; i++) {
            record("gift.sent", "id", "g1", "title", "玫瑰", "coins", 10, "from", "2001", "to", "2002", "time", T + i * 1000);
        }
        // At T + 20000 the check-in is newer than every gift (T to T + 10000), so it heads the
        // list; the coin list shows its 5 coins, not its 10 points.
        record("checkin", "uid", "2001", "day", "2023-11-15", "coins", 5, "points", 10, "time", T + 20000);
        ListView list = open(CoinRecordActivity.class, 10);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("每日签到 +5 "));
        assertTrue(rows(list).get(1).startsWith("送出礼物 玫瑰 -10 "));
        ((View) list.getParent()).findViewById(R.id.records_more).performClick();
        await(() -> rows(list).size() == 12);
        ((View) list.getParent()).findViewById(R.id.records_refresh).performClick();
        await(() -> rows(list).size() == 10);
    }

    @Test
    public void pointRechargeAndCallRecords() throws Exception {
        login("2001", 0);
        // The nickname is what the call list shows for the other party, whichever side placed the
        // call.
        user("2002", 0).addProperty("nickname", "Bob");
        record("gift.sent", "id", "g3", "title", "香水", "coins", 66, "from", "2002", "to", "2001", "time", T);
        record("checkin", "uid", "2001", "day", "2023-11-15", "coins", 5, "points", 10, "time", T + 1000);
        // The point list shows the check-in as its 10 points and the gift received from 2002 as
        // its 66 coins counted as points; the regex strips each row's trailing space and date-time
        // so the rest compares exactly.
        assertEquals("[每日签到 +10, 收到礼物 香水 +66]",
                rows(open(PointRecordActivity.class, 2)).toString().replaceAll(" \\d{4}-[-\\d :]*", ""));

        // Only the paid order P1 becomes a recharge row; P2 stays unpaid, so the list waits for 1
        // row, and P1's price of 600 reads as ¥6.00, that is, divided by 100.
        record("order", "orderNo", "P1", "uid", "2001", "kind", "coins", "coins", 60, "title", "60金币", "price", 600,
                "status", "paid", "time", T, "paidAt", T);
        record("order", "orderNo", "P2", "uid", "2001", "kind", "coins", "coins", 60, "title", "60金币", "price", 600,
                "status", "unpaid", "time", T);
        List<String> recharges = rows(open(RechargeRecordActivity.class, 1));
        assertTrue(recharges.get(0), recharges.get(0).startsWith("60金币 ¥6.00 "));

        // Both calls involve 2002 (Bob), one outgoing and one incoming; c2 at T + 1000 is newer,
        // so its 30 seconds come first and c1's 75 seconds second.
        record("call", "callId", "c1", "from", "2001", "to", "2002", "duration", 75, "coins", 60, "time", T);
        record("call", "callId", "c2", "from", "2002", "to", "2001", "duration", 30, "coins", 30, "time", T + 1000);
        List<String> calls = rows(open(AudioRecordActivity.class, 2));
        assertTrue(calls.get(0).startsWith("Bob 30秒 ") && calls.get(1).startsWith("Bob 75秒 "));
    }

    @Test
    public void yfListAndItsGreeting() throws Exception {
        login("2001", 0);
        // 2002's sentence ends its row; 2003 has none, so its row ends in a bare space after the
        // age.
        user("2002", 0).addProperty("sentence", "hi");
        user("2003", 0);
        // Gifts in either direction put a user on this list: 2001 sent to 2002 and 2003 sent to
        // 2001, and the later one (2003) leads.
        record("gift.sent", "title", "玫瑰", "coins", 10, "from", "2001", "to", "2002", "time", T);
        record("gift.sent", "title", "玫瑰", "coins", 10, "from", "2003", "to", "2001", "time", T + 1000);
        ListView list = open(YfListActivity.class, 2);
        assertEquals("[U2003 20岁 , U2002 20岁 hi]", rows(list).toString());

        // getView builds the row view that performItemClick receives; the click greets 2002 and
        // disables that view while the request runs, and once it is done the row text gains the
        // greeted suffix.
        View item = list.getAdapter().getView(1, null, list);
        list.performItemClick(item, 1, 1);
        assertTrue(!item.isEnabled());
        await(() -> rows(list).get(1).endsWith("（已打招呼）"));
        // The server log records the greet request path with the target id as its body.
        assertTrue(server.log.contains("/api/2/user/v1/greet \"2002\""));

        // With 2003 removed from the server, its greeting fails; the status shows the
        // user-not-found message and the row view is enabled again, so it can be clicked once
        // more.
        server.users.remove("2003");
        View gone = list.getAdapter().getView(0, null, list);
        list.performItemClick(gone, 0, 0);
        TextView status = ((View) list.getParent()).findViewById(R.id.records_status);
        await(() -> text(status).equals("用户不存在"));
        assertTrue(gone.isEnabled());
    }

    @Test
    public void aPageThatFailedIsLoadedByTheNextMore() throws Exception {
        login("2001", 0);
        // Users 3010 to 3020 make eleven, each with a call from 2001 and a gift to 2001, so the
        // call, point and yf lists each have 11 records, one more than the first page.
        for (int i = 10; i <= 20; i++) {
            user("30" + i, 0);
            record("call", "callId", "c" + i, "from", "2001", "to", "30" + i, "duration", 30, "coins", 30, "time", T + i);
            record("gift.sent", "title", "玫瑰", "coins", 10, "from", "30" + i, "to", "2001", "time", T + i);
        }
        for (Class<? extends android.app.Activity> screen : Arrays.asList(AudioRecordActivity.class, PointRecordActivity.class, YfListActivity.class)) {
            ListView list = open(screen, 10);
            View page = (View) list.getParent();
            View progress = page.findViewById(R.id.records_progress);
            TextView status = page.findViewById(R.id.records_status);
            // Without a session the server refuses the next page; the point and yf lists show that
            // refusal's text in the status.
            server.session = null;
            page.findViewById(R.id.records_more).performClick();
            boolean calls = screen == AudioRecordActivity.class;
            if (calls) { // the call list's failure shows no message and only hides the loading: shown here to see it end
                progress.setVisibility(View.VISIBLE);
            }
            // Waits until loading ends and, except on the call list, until the error is shown.
            await(() -> progress.getVisibility() == View.GONE && (calls || text(status).equals("not logged in")));
            server.session = "2001";
            // With the session back, more loads the page that failed rather than skipping it, so
            // the list reaches 11 rows.
            page.findViewById(R.id.records_more).performClick();
            await(() -> rows(list).size() == 11);
        }
    }
}
