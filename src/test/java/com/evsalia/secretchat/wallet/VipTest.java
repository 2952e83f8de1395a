/*
 * Opens the VIP pages for user 2001 and checks the plans loaded from the server, the VIP status
 * line and what choosing a plan starts. On v1, the pay entry given to PayNavigator.openPay travels
 * in the intent to VipActivity. From there it goes on to BuyCoinActivity together with the chosen
 * plan's pid, and that page lists only that plan. After the server marks the user as VIP, a newly
 * opened page shows the expiry instead of the not-VIP status.
 */
package com.evsalia.secretchat.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.hybrid.PayNavigator;
import com.evsalia.secretchat.view.activity.wallet.BuyCoinActivity;
import com.evsalia.secretchat.view.activity.wallet.VipActivity;
import com.evsalia.secretchat.view.activity.wallet.VipV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The VIP pages v1 and v2: state and plans, a plan chosen goes on to paying for it.
 */
public class VipTest extends WalletAppTest {

    @Test
    public void vipPageV1ShowsStateAndPlansAndPaysTheChosenOne() throws Exception {
        login("2001", 0);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent openPay starts is read from the host activity and used to build the VIP page,
        // so the SEND_MSG entry reaches it.
        PayNavigator.openPay(chat, PayEntry.SEND_MSG);
        Intent open = shadowOf(chat).getNextStartedActivity();
        VipActivity screen = Robolectric.buildActivity(VipActivity.class, open).setup().get();
        ListView plans = screen.findViewById(R.id.vip_list);
        await(() -> rows(plans).size() == 3);
        assertEquals("[VIP 1个月 ¥30.00, VIP 3个月 ¥68.00, VIP 12个月 ¥198.00]", rows(plans).toString());
        assertEquals("未开通VIP", text(screen.findViewById(R.id.vip_status)));

        // A null view is enough for the click here; position 1 is the 3-month plan, whose pid is
        // v90.
        plans.performItemClick(null, 1, 1);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyCoinActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("v90", pay.getStringExtra("pid"));
        assertEquals(PayEntry.SEND_MSG, pay.getSerializableExtra("payEntry"));
        BuyCoinActivity buy = Robolectric.buildActivity(BuyCoinActivity.class, pay).setup().get();
        // BuyCoinActivity lists only the plan whose pid it was given.
        assertEquals("[VIP 3个月 ¥68.00]", rows(buy.findViewById(R.id.buy_plans)).toString());

        // Changes the server user directly; the new VipActivity is opened without the pay intent
        // and reads the VIP state afresh.
        server.users.get("2001").addProperty("vip", true);
        server.users.get("2001").addProperty("vipExpire", "2031-01-01");
        TextView status = Robolectric.buildActivity(VipActivity.class).setup().get().findViewById(R.id.vip_status);
        await(() -> text(status).equals("VIP有效期至2031-01-01"));
    }

    @Test
    public void vipPageV2ShowsThePlans() throws Exception {
        login("2001", 0);
        VipV2Activity screen = Robolectric.buildActivity(VipV2Activity.class).setup().get();
        ListView plans = screen.findViewById(R.id.vip_list);
        await(() -> rows(plans).size() == 3);
        // Position 2 on v2 is the 12-month plan, pid v365.
        plans.performItemClick(null, 2, 2);
        assertEquals("v365", shadowOf(screen).getNextStartedActivity().getStringExtra("pid"));
    }
}
