// Part of the app-server stand-in (see AppServer): chat and calls — prices and balance before a chat or call
// (a user's "msgPrice"/"voicePrice"; when unset, 2 coins and the voice price of data/wallet.json), call invites,
// the per-minute charge of a call through checkNeedHangUp, hang-ups, call ratings, burn-after-reading receipts,
// and a user's detail.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class ChatApi {

    static void register(AppServer server) {
        server.on("api/2/msg/v1/beforeMsgChat", call -> beforeChat(server, call.me(), server.user(call.string("uid"))));
        server.on("api/2/msg/v1/beforeVoiceCall", call -> beforeChat(server, call.me(), server.user(call.string("uid"))));
        server.on("api/2/msg/v1/callInvite", call -> {
            JsonObject invite = record(call.me(), "to", server.user(call.string("uid")).get("id"));
            server.records("call.invite").add(invite);
            return true;
        });
        // One minute of the call: the caller pays the callee's voice price, which goes to the callee's points;
        // true (hang up) when the caller's coins no longer cover it.
        server.on("api/2/msg/v1/checkNeedHangUp", call -> {
            JsonObject me = call.me();
            JsonObject callee = server.users.get(last(server.records("call.invite"), me).get("to").getAsString());
            int price = voicePrice(server, callee);
            if (value(me, "coins", 0) < price) {
                return true;
            }
            me.addProperty("coins", value(me, "coins", 0) - price);
            callee.addProperty("points", value(callee, "points", 0) + price);
            server.records("call.minute").add(record(me, "callId", call.json().get("callId")));
            return false;
        });
        server.on("api/2/msg/v1/callHangUp", call -> {
            JsonObject me = call.me();
            JsonElement callId = call.json().get("callId");
            server.records("call.hangup").add(record(me, "callId", callId));
            // The call as the wallet's call records show it, for the caller who invited: the minutes charged.
            long minutes = server.records("call.minute").stream()
                    .filter(m -> m.get("callId").equals(callId) && m.get("from").equals(me.get("id"))).count();
            if (minutes > 0) {
                JsonObject invite = last(server.records("call.invite"), me);
                JsonObject finished = record(me, "callId", callId);
                finished.add("to", invite.get("to"));
                finished.addProperty("duration", minutes * 60);
                finished.addProperty("coins", minutes * voicePrice(server, server.users.get(invite.get("to").getAsString())));
                server.records("call").add(finished);
            }
            return true;
        });
        server.on("api/2/msg/v1/audioComment", call -> {
            JsonObject me = call.me();
            boolean hungUp = false;
            for (JsonObject hangUp : server.records("call.hangup")) {
                hungUp |= hangUp.get("callId").equals(call.json().get("recordId")) && hangUp.get("from").equals(me.get("id"));
            }
            if (!hungUp) {
                throw new AppServer.Failure(404, "没有这次通话");
            }
            int score = call.integer("score", 0);
            if (score < 1 || score > 5) {
                throw new AppServer.Failure(1003, "请选择评分");
            }
            JsonObject comment = call.json().deepCopy();
            comment.add("from", me.get("id"));
            server.records("call.comment").add(comment);
            return true;
        });
        server.on("api/2/msg/v1/recallReadReceipt", call -> {
            JsonObject receipt = call.json().deepCopy();
            receipt.add("reader", call.me().get("id"));
            server.records("msg.recall").add(receipt);
            return true;
        });
    }

    private static JsonObject beforeChat(AppServer server, JsonObject me, JsonObject target) {
        JsonObject info = new JsonObject();
        info.add("targetUid", target.get("id"));
        info.add("nickname", target.get("nickname"));
        info.add("avatar", target.get("avatar"));
        info.addProperty("coins", value(me, "coins", 0));
        info.addProperty("points", value(me, "points", 0));
        info.addProperty("msgPrice", value(target, "msgPrice", 2));
        info.addProperty("voicePrice", voicePrice(server, target));
        return info;
    }

    private static JsonObject record(JsonObject me, String key, JsonElement value) {
        JsonObject record = new JsonObject();
        record.add("from", me.get("id"));
        record.add(key, value);
        record.addProperty("time", System.currentTimeMillis());
        return record;
    }

    private static JsonObject last(List<JsonObject> records, JsonObject me) {
        JsonObject found = null;
        for (JsonObject record : records) {
            if (record.get("from").equals(me.get("id"))) {
                found = record;
            }
        }
        if (found == null) {
            throw new AppServer.Failure(404, "没有通话");
        }
        return found;
    }

    /** A user's voice price: the server's default one (WalletApi's settings) while the user has set none. */
    private static int voicePrice(AppServer server, JsonObject user) {
        return value(user, "voicePrice", WalletApi.settings(server).get("voicePrice").getAsInt());
    }

    private static int value(JsonObject user, String key, int defaultValue) {
        JsonElement value = user.get(key);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsInt();
    }
}
