// Part of the app-server stand-in (see AppServer): the wallet. Coin, point, recharge and call records and
// the "yf" list are computed from what happened on the server: "checkin", "gift.sent" (GiftApi), "call"
// ({callId, from, to, duration seconds, coins, time}) and paid "order" records. Also the daily check-in,
// the voice price, VIP plans (data/vips.json), coin plans (data/coins.json) and orders for Alipay and
// WeChat payment. The server's settings (pay channels, plugin, voice price scope) are data/wallet.json,
// each field overridden by "wallet.settings" records (what the operator changed). No payment happens
// here: an order stays unpaid until the payment gateway posts its order number to the notify address
// "pay/notify", as a gateway does; then the coins or VIP are credited and the server tells the app
// through the IM cloud stand-in with a PayMessage, as the real server does through its IM provider.
package standin;

import com.evsalia.secretchat.message.content.PayMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

final class WalletApi {

    static void register(AppServer server) {
        server.on("api/2/userCenter/v1/coinRecord", call -> page(call, coinRows(server, id(call.me()))));
        server.on("api/2/userCenter/v1/pointRecord", call -> page(call, pointRows(server, id(call.me()))));
        server.on("api/2/userCenter/v1/rechargeRecord", call -> {
            String me = id(call.me());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : copy(server, "order")) {
                if (me.equals(str(order, "uid")) && "paid".equals(str(order, "status"))) {
                    rows.add(row(str(order, "title"), "price", num(order, "price"), order.get("paidAt").getAsLong()));
                }
            }
            return page(call, rows);
        });
        server.on("api/2/msg/v1/audioRecordList", call -> page(call, callRows(server, id(call.me()))));
        server.on("api/2/gift/v1/yfList", call -> page(call, yfRows(server, id(call.me()))));
        server.on("api/2/userCenter/v1/dailyCheckInDetail", call -> {
            String me = id(call.me());
            JsonObject detail = new JsonObject();
            detail.addProperty("days", streak(server, me));
            detail.addProperty("checkedIn", checkInDays(server, me).contains(LocalDate.now().toString()));
            return detail;
        });
        server.on("api/2/userCenter/v1/checkIn", call -> checkIn(server, call.me()));
        server.on("api/2/userCenter/v1/voicePriceScope", call -> {
            JsonObject me = call.me();
            JsonObject settings = settings(server);
            JsonObject scope = new JsonObject();
            scope.add("minPrice", settings.get("minVoicePrice"));
            scope.add("maxPrice", settings.get("maxVoicePrice"));
            scope.add("voicePrice", me.has("voicePrice") ? me.get("voicePrice") : settings.get("voicePrice"));
            return scope;
        });
        server.on("api/2/userCenter/v1/updateVoicePrice", call -> {
            JsonObject me = call.me();
            JsonObject settings = settings(server);
            int price = call.integer("voicePrice", -1);
            if (price < num(settings, "minVoicePrice") || price > num(settings, "maxVoicePrice")) {
                throw new AppServer.Failure(3002, "价格需在" + num(settings, "minVoicePrice") + "到"
                        + num(settings, "maxVoicePrice") + "金币之间");
            }
            me.addProperty("voicePrice", price);
            return true;
        });
        server.on("api/2/pay/listVips/V1", call -> {
            JsonObject me = call.me();
            JsonObject page = new JsonObject();
            page.addProperty("vip", me.has("vip") && me.get("vip").getAsBoolean());
            page.add("expire", me.get("vipExpire"));
            page.add("list", server.data("vips.json"));
            return page;
        });
        server.on("api/2/pay/listVips/V2", call -> AppServer.list(server.data("vips.json")));
        server.on("api/2/other/v1/coins", call -> AppServer.list(server.data("coins.json")));
        server.on("api/2/pay/alipay", call -> alipay(server, order(server, call, "alipay")));
        server.on("api/2/pay/wxpay", call -> wxpay(server, order(server, call, "wxpay")));
        // The order number is read from an "orderNo" field, and nothing checks who sent the call.
        // Alipay's asynchronous notification is different: it names the order in out_trade_no and
        // carries a signature that the receiving server is expected to verify before it credits
        // anything.
        server.on("pay/notify", call -> paid(server, call.string("orderNo")));
    }

    /** The server's settings: data/wallet.json with the fields of the "wallet.settings" records laid over it. */
    static JsonObject settings(AppServer server) {
        JsonObject settings = server.data("wallet.json").get(0).getAsJsonObject();
        for (JsonObject change : copy(server, "wallet.settings")) {
            for (Map.Entry<String, JsonElement> field : change.entrySet()) {
                settings.add(field.getKey(), field.getValue());
            }
        }
        return settings;
    }

    private static List<JsonObject> coinRows(AppServer server, String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject checkIn : copy(server, "checkin")) {
            if (me.equals(str(checkIn, "uid"))) {
                rows.add(row("每日签到", "coins", num(checkIn, "coins"), time(checkIn)));
            }
        }
        for (JsonObject gift : copy(server, "gift.sent")) {
            if (me.equals(str(gift, "from"))) {
                rows.add(row("送出礼物 " + str(gift, "title"), "coins", -num(gift, "coins"), time(gift)));
            }
        }
        for (JsonObject order : copy(server, "order")) {
            if (me.equals(str(order, "uid")) && "paid".equals(str(order, "status")) && "coins".equals(str(order, "kind"))) {
                rows.add(row("充值", "coins", num(order, "coins"), order.get("paidAt").getAsLong()));
            }
        }
        for (JsonObject call : copy(server, "call")) {
            if (me.equals(str(call, "from"))) {
                rows.add(row("语音通话", "coins", -num(call, "coins"), time(call)));
            }
        }
        return rows;
    }

    private static List<JsonObject> pointRows(AppServer server, String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject checkIn : copy(server, "checkin")) {
            if (me.equals(str(checkIn, "uid"))) {
                rows.add(row("每日签到", "points", num(checkIn, "points"), time(checkIn)));
            }
        }
        for (JsonObject gift : copy(server, "gift.sent")) {
            if (me.equals(str(gift, "to"))) {
                rows.add(row("收到礼物 " + str(gift, "title"), "points", num(gift, "coins"), time(gift)));
            }
        }
        for (JsonObject call : copy(server, "call")) {
            if (me.equals(str(call, "to"))) {
                rows.add(row("语音通话收入", "points", num(call, "coins"), time(call)));
            }
        }
        return rows;
    }

    /** My calls, made or received, each with the other party. */
    private static List<JsonObject> callRows(AppServer server, String me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject call : copy(server, "call")) {
            String other = me.equals(str(call, "from")) ? str(call, "to") : me.equals(str(call, "to")) ? str(call, "from") : null;
            if (other != null) {
                JsonObject row = person(server, other, time(call));
                row.addProperty("id", str(call, "callId"));
                row.addProperty("uid", other);
                row.addProperty("duration", num(call, "duration"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The people I am joined to by gifts, sent or received, the latest first. */
    private static List<JsonObject> yfRows(AppServer server, String me) {
        Map<String, JsonObject> people = new LinkedHashMap<>();
        List<JsonObject> gifts = copy(server, "gift.sent");
        Collections.reverse(gifts);
        for (JsonObject gift : gifts) {
            String other = me.equals(str(gift, "from")) ? str(gift, "to") : me.equals(str(gift, "to")) ? str(gift, "from") : null;
            if (other != null && !people.containsKey(other)) {
                JsonObject row = person(server, other, time(gift));
                row.addProperty("id", other);
                for (String field : new String[]{"age", "sentence"}) {
                    row.add(field, server.users.get(other).get(field));
                }
                people.put(other, row);
            }
        }
        return new ArrayList<>(people.values());
    }

    private static JsonObject person(AppServer server, String id, long at) {
        JsonObject user = server.user(id);
        JsonObject row = timed(new JsonObject(), at);
        row.add("nickname", user.get("nickname"));
        row.add("avatar", user.get("avatar"));
        return row;
    }

    private static JsonObject checkIn(AppServer server, JsonObject me) {
        String today = LocalDate.now().toString();
        if (checkInDays(server, id(me)).contains(today)) {
            throw new AppServer.Failure(3001, "今天已签到");
        }
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("uid", id(me));
        checkIn.addProperty("day", today);
        checkIn.addProperty("coins", 5 * Math.min(streak(server, id(me)) + 1, 7));
        checkIn.addProperty("points", 10);
        checkIn.addProperty("time", System.currentTimeMillis());
        server.records("checkin").add(checkIn);
        me.addProperty("coins", num(me, "coins") + num(checkIn, "coins"));
        me.addProperty("points", num(me, "points") + num(checkIn, "points"));
        return checkIn;
    }

    private static Set<String> checkInDays(AppServer server, String uid) {
        Set<String> days = new HashSet<>();
        for (JsonObject checkIn : copy(server, "checkin")) {
            if (uid.equals(str(checkIn, "uid"))) {
                days.add(str(checkIn, "day"));
            }
        }
        return days;
    }

    /** Days checked in one after another up to today (or up to yesterday while today is still open). */
    private static int streak(AppServer server, String uid) {
        Set<String> days = checkInDays(server, uid);
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int streak = 0;
        for (; days.contains(day.toString()); day = day.minusDays(1)) {
            streak++;
        }
        return streak;
    }

    /** A new unpaid order of the session user for the coin or VIP plan the request names. */
    private static JsonObject order(AppServer server, AppServer.Call call, String channel) {
        JsonObject me = call.me();
        JsonObject plan = find(server.data("coins.json"), call.string("pid"));
        String kind = "coins";
        if (plan == null) {
            plan = find(server.data("vips.json"), call.string("pid"));
            kind = "vip";
        }
        if (plan == null) {
            throw new AppServer.Failure(404, "没有这个商品");
        }
        JsonObject order = plan.deepCopy();
        order.addProperty("orderNo", "P" + server.newId());
        order.addProperty("kind", kind);
        if (!order.has("title")) {
            order.addProperty("title", num(plan, "coins") + "金币");
        }
        order.addProperty("uid", id(me));
        order.addProperty("channel", channel);
        order.addProperty("payEntry", call.string("payEntry"));
        order.addProperty("status", "unpaid");
        order.addProperty("time", System.currentTimeMillis());
        server.records("order").add(order);
        return order;
    }

    /** How the app pays the order through Alipay: the app's order string, an iAppPay transaction or an H5 page. */
    private static JsonObject alipay(AppServer server, JsonObject order) {
        JsonObject settings = settings(server);
        JsonObject answer = new JsonObject();
        answer.add("alipayType", settings.get("alipay"));
        switch (str(settings, "alipay")) {
            case "ALIPAY_AIBEI":
                answer.add("abAppid", settings.get("aibeiAppid"));
                answer.add("abTransid", order.get("orderNo"));
                break;
            case "ALIPAY_H5":
                answer.addProperty("payDetail", server.url() + "pay/h5?orderNo=" + str(order, "orderNo"));
                break;
            default:
                // This order string holds only the trade number, the amount in yuan (price /
                // 100.0, so a price of 600 gives 6.0) and the subject. A real Alipay app-pay order
                // string also carries the app id, method and biz_content, and is signed; the
                // Alipay SDK needs all of these to start a payment.
                answer.addProperty("payDetail", "out_trade_no=" + str(order, "orderNo") + "&total_amount="
                        + num(order, "price") / 100.0 + "&subject=" + str(order, "title"));
        }
        return answer;
    }

    /** How the app pays the order through WeChat: app pay parameters, an H5 page, or the pay plugin. */
    private static JsonObject wxpay(AppServer server, JsonObject order) {
        JsonObject settings = settings(server);
        JsonObject answer = new JsonObject();
        String type = str(settings, "wxpay");
        answer.addProperty("alipayType", type.equals("WX_H5") ? "WX_H5" : "WX_APP");
        if (type.equals("WX_H5")) {
            answer.addProperty("info", server.url() + "pay/h5?orderNo=" + str(order, "orderNo"));
            answer.addProperty("referer", server.url());
            return answer;
        }
        // App pay parameters for the prepaid order; unsigned, as the stand-in holds no merchant key.
        JsonObject pay = new JsonObject();
        pay.add("appid", settings.get("wxAppid"));
        // The partner id is a fixed value here, and the prepay id is built locally as "wx" plus
        // the order number. In WeChat Pay, the partner id is the merchant's own account, and the
        // prepay id is returned by WeChat's unified-order API for that order.
        pay.addProperty("partnerid", "1900000109");
        pay.addProperty("prepayid", "wx" + str(order, "orderNo"));
        pay.add("noncestr", order.get("orderNo"));
        pay.addProperty("timestamp", String.valueOf(num(order, "time") / 1000));
        pay.addProperty("package", "Sign=WXPay");
        answer.addProperty("info", pay.toString());
        if (type.equals("PLUGIN")) {
            answer.addProperty("needPlugin", true);
            for (String field : new String[]{"pluginPkgName", "pluginClsName", "pluginVersionCode"}) {
                answer.add(field, settings.get(field));
            }
            String url = str(settings, "pluginUrl");
            answer.addProperty("pluginUrl", url.startsWith("http") ? url : server.url() + url);
        }
        return answer;
    }

    /** The gateway's word that the order is paid: the coins or VIP days are credited and the app told. */
    private static boolean paid(AppServer server, String orderNo) {
        JsonObject order = null;
        for (JsonObject each : copy(server, "order")) {
            if (str(each, "orderNo").equals(orderNo)) {
                order = each;
            }
        }
        if (order == null || "paid".equals(str(order, "status"))) {
            throw new AppServer.Failure(404, "no unpaid order " + orderNo);
        }
        JsonObject user = server.user(str(order, "uid"));
        if ("coins".equals(str(order, "kind"))) {
            user.addProperty("coins", num(user, "coins") + num(order, "coins"));
        } else {
            LocalDate from = LocalDate.now();
            if (user.has("vipExpire") && LocalDate.parse(str(user, "vipExpire")).isAfter(from)) {
                from = LocalDate.parse(str(user, "vipExpire"));
            }
            user.addProperty("vip", true);
            user.addProperty("vipExpire", from.plusDays(num(order, "days")).toString());
        }
        order.addProperty("status", "paid");
        order.addProperty("paidAt", System.currentTimeMillis());
        if (str(user, "id").equals(server.session)) {
            RongIMClient.receive(Message.obtain("10000", Conversation.ConversationType.PRIVATE,
                    new PayMessage(num(user, "coins"), num(user, "points"), user.has("vip") && user.get("vip").getAsBoolean())));
        }
        return true;
    }

    /** One page (pageNumber from 0) of the rows, the newest first. */
    private static JsonObject page(AppServer.Call call, List<JsonObject> rows) {
        Collections.reverse(rows);
        rows.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        return AppServer.page(call, rows);
    }

    private static JsonObject row(String title, String field, int value, long at) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty(field, value);
        return timed(row, at);
    }

    private static JsonObject timed(JsonObject row, long at) {
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(at)));
        row.addProperty("at", at);
        return row;
    }

    private static JsonObject find(JsonArray plans, String id) {
        for (JsonElement plan : plans) {
            if (plan.getAsJsonObject().get("id").getAsString().equals(id)) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> copy(AppServer server, String records) {
        return new ArrayList<>(server.records(records));
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static String str(JsonObject json, String field) {
        JsonElement value = json.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int num(JsonObject json, String field) {
        JsonElement value = json.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static long time(JsonObject record) {
        return record.get("time").getAsLong();
    }
}
