/*
 * Drives the coin purchase screen against the test server and fake payment SDKs. open() builds the
 * screen through a paywall entry and picks a plan. pay() clicks a pay button and waits for the
 * status. The "wallet.settings" record picks which channel each button uses: the Alipay app,
 * IAppPay, H5 pages, WeChat, or an external plugin. Coins or VIP appear only after
 * notifyLastOrderPaid tells the server. The app's stored user catches up afterwards. The plugin
 * tests install fake packages, read back the downloaded APK, and count toasts from a download that
 * always fails.
 */
package com.evsalia.secretchat.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.wallet.BuyCoinActivity;
import com.evsalia.secretchat.wxapi.PluginPayEntryActivity;
import com.google.gson.JsonObject;
import com.iapppay.alpha.sdk.main.IAppPay;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

/**
 * Buying coins and VIP. Orders come from the server; every payment answers unpaid unless the test
 * marks it paid, and the coins or VIP follow only when the gateway has told the server.
 */
public class PayTest extends WalletAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so tests can pause, resume or destroy the screen after it was set up.
     */
    private ActivityController<BuyCoinActivity> controller;
    private BuyCoinActivity screen;
    private TextView status;

    /** The coin screen opened from a paywall, coin plan `plan` chosen (-1: the VIP plan v30). */
    private void open(int plan) throws Exception {
        // The order later records SEND_MSG as its "payEntry".
        Intent intent = new Intent(app, BuyCoinActivity.class).putExtra("payEntry", PayEntry.SEND_MSG);
        // A negative plan passes the VIP plan id and name, and the screen then lists only that one
        // plan. Otherwise the three coin plans are listed, and the row at index plan is clicked.
        controller = Robolectric.buildActivity(BuyCoinActivity.class,
                plan < 0 ? intent.putExtra("pid", "v30").putExtra("name", "VIP 1个月 ¥30.00") : intent).setup();
        screen = controller.get();
        status = screen.findViewById(R.id.buy_status);
        ListView plans = screen.findViewById(R.id.buy_plans);
        await(() -> rows(plans).size() == (plan < 0 ? 1 : 3));
        if (plan >= 0) {
            plans.performItemClick(null, plan, plan);
        }
    }

    private void pay(int button, String shown) throws Exception {
        // The status is cleared first, so the wait cannot pass on a message left over from an
        // earlier attempt.
        status.setText("");
        screen.findViewById(button).performClick();
        await(() -> text(status).equals(shown));
    }

    private JsonObject lastOrder() {
        List<JsonObject> orders = server.records("order");
        // Orders are appended, so the last one is the order just created by the latest pay click.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void alipayAppUnpaidThenPaidAndTheServerCreditsTheCoins() throws Exception {
        JsonObject me = login("2001", 5);
        Robolectric.buildActivity(BuyCoinActivity.class).setup().get().findViewById(R.id.buy_alipay).performClick();
        open(0);
        assertEquals("[60金币 ¥6.00, 300金币 ¥30.00, 980金币 ¥98.00]", rows(screen.findViewById(R.id.buy_plans)).toString());
        pay(R.id.buy_alipay, "支付失败");
        assertEquals("unpaid", lastOrder().get("status").getAsString());
        // Plan 0 is the 60-coin plan, so the order id is "c60", for user 2001, through SEND_MSG
        // and alipay.
        assertEquals("c60 2001 SEND_MSG alipay", lastOrder().get("id").getAsString() + " " + lastOrder().get("uid").getAsString()
                + " " + lastOrder().get("payEntry").getAsString() + " " + lastOrder().get("channel").getAsString());

        // Only the next Alipay result comes back paid. Even then, the coins stay at 5 until the
        // server is notified, and then rise to 65 = 5 + 60.
        PayTask.markNextPaid("paid");
        pay(R.id.buy_alipay, "支付成功，等待到账");
        assertEquals(5, me.get("coins").getAsInt());
        assertTrue(notifyLastOrderPaid().contains("\"code\":0"));
        assertEquals(65, me.get("coins").getAsInt());
        await(() -> UserManager.Holder.getInstance().userInfo.getCoins() == 65);
        // The balance line shows the new 65 after a pause and resume.
        controller.pause().resume();
        assertEquals("金币：65 ", text(screen.findViewById(R.id.buy_balance)));
    }

    @Test
    public void iAppPayForAVipPlan() throws Exception {
        JsonObject me = login("2001", 0);
        // This setting routes the Alipay button through IAppPay for this user.
        record("wallet.settings", "alipay", "ALIPAY_AIBEI");
        open(-1);
        pay(R.id.buy_alipay, "支付失败");
        IAppPay.markNextPaid("sign");
        pay(R.id.buy_alipay, "支付成功，等待到账");
        notifyLastOrderPaid();
        // The VIP plan v30 sets the expiry 30 days from today on the server.
        assertEquals(LocalDate.now().plusDays(30).toString(), me.get("vipExpire").getAsString());
        await(() -> UserManager.Holder.getInstance().userInfo.isVip());

        // the screen is closed once the payment has started, before its result arrives
        screen.findViewById(R.id.buy_alipay).performClick();
        // The main looper is run one task at a time while the progress view is visible, sleeping
        // when it is idle so that background work can post back. The screen is then destroyed
        // before the result arrives.
        while (screen.findViewById(R.id.buy_progress).getVisibility() == View.VISIBLE) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        controller.pause().stop().destroy();
        // Idling after destroy delivers any callbacks still queued for the closed screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void h5PagesOpenInTheBrowser() throws Exception {
        login("2001", 0);
        // Both channels are H5. Alipay opens the server's pay/h5 page for the new order number in
        // a browser. WeChat opens a VIEW intent and stores the server URL as the "referer"
        // preference.
        record("wallet.settings", "alipay", "ALIPAY_H5", "wxpay", "WX_H5");
        open(1);
        screen.findViewById(R.id.buy_alipay).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(server.url() + "pay/h5?orderNo=" + lastOrder().get("orderNo").getAsString(),
                shadowOf(app).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.buy_wxpay).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(server.url(), Prefs.Holder.getInstance().getString("referer", null));
        assertEquals("wxpay", lastOrder().get("channel").getAsString());
    }

    @Test
    public void weChatAppPayNeedsWeChatWhichIsNotInstalled() throws Exception {
        login("2001", 0);
        open(0);
        // WeChat is not installed under Robolectric, so the WeChat click ends in the version
        // toast, and the order stays unpaid.
        screen.findViewById(R.id.buy_wxpay).performClick();
        await(() -> "微信版本过低，不支持支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", lastOrder().get("status").getAsString());
    }

    @Test
    public void installedPluginPaysAndReturnsItsResult() throws Exception {
        login("2001", 0);
        record("wallet.settings", "wxpay", "PLUGIN");
        open(0);
        // Version 1 of the plugin is reported as needing an update, while version 3 is started
        // with the entry screen's class name and pay data that mention WEIXIN.
        install(1);
        pay(R.id.buy_wxpay, "支付插件需要更新");
        install(3);
        screen.findViewById(R.id.buy_wxpay).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent plugin = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.payplugin.PayActivity", plugin.getComponent().getClassName());
        assertEquals(PluginPayEntryActivity.class.getName(), plugin.getStringExtra("dest_classname"));
        assertTrue(plugin.getStringExtra("plugin_pay_data").contains("WEIXIN"));

        // In WeChat's PayResp, -2 means the user cancelled and 0 means success.
        assertEquals("支付已取消", pluginResult(-2));
        assertEquals("支付成功，等待到账", pluginResult(0));
    }

    private void install(int versionCode) {
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.example.payplugin";
        // Tests install versions 1 and 3 to land on either side of the version the screen accepts.
        plugin.versionCode = versionCode;
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.packageName = plugin.packageName;
        shadowOf(app.getPackageManager()).installPackage(plugin);
    }

    /** What the entry screen shows when the plugin comes back with WeChat's pay response. */
    private String pluginResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras, which reach the entry screen as a
        // WeChat callback would.
        resp.toBundle(extras);
        PluginPayEntryActivity entry = Robolectric.buildActivity(PluginPayEntryActivity.class,
                new Intent(app, PluginPayEntryActivity.class).putExtras(extras)).setup().get();
        return text(entry.findViewById(R.id.plugin_pay_result));
    }

    @Test
    public void missingPluginIsDownloadedAndInstalled() throws Exception {
        login("2001", 0);
        record("wallet.settings", "wxpay", "PLUGIN");
        // The last byte is set to 7 so that a truncated or zero-filled download would fail the
        // byte comparison below.
        byte[] apk = new byte[3000];
        apk[2999] = 7;
        http("PUT", "plugin/payplugin.apk", apk);
        open(0);
        pay(R.id.buy_wxpay, "需要安装支付插件");
        View install = screen.findViewById(R.id.buy_plugin);
        install.performClick();
        // The install button hides as soon as it is clicked, before the download finishes.
        assertEquals(View.GONE, install.getVisibility());
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        // The installer gets the APK through a content URI from the app's file provider, and the
        // downloaded bytes sit in filesDir/plugin.apk.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("xy.yj.lq.fileprovider", installer.getData().getAuthority());
        assertArrayEquals(apk, Files.readAllBytes(new File(screen.getFilesDir(), "plugin.apk").toPath()));
        await(() -> text(status).equals("正在安装支付插件"));
    }

    @Test
    public void failedPluginDownloadIsRetriedFiveTimesEachTime() throws Exception {
        login("2001", 0);
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
        // Downloads from that URL are then expected to fail.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        record("wallet.settings", "wxpay", "PLUGIN", "pluginUrl", "http://127.0.0.1:" + closedPort + "/payplugin.apk");
        open(0);
        for (int round = 1; round <= 2; round++) {
            pay(R.id.buy_wxpay, "需要安装支付插件");
            screen.findViewById(R.id.buy_plugin).performClick();
            // Each round must add exactly six toasts, giving 6 and then 12. The count grows the
            // same way in the second round, so the retries start over on each click.
            int toasts = 6 * round;
            await(() -> ShadowToast.shownToastCount() >= toasts);
            // The pause plus an extra await gives any late toast time to appear before the exact
            // count is checked.
            Thread.sleep(300);
            await(() -> true);
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertEquals("Plugin Download Error...", ShadowToast.getTextOfLatestToast());
        }
    }
}
