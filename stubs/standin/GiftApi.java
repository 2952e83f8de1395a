// Part of the app-server stand-in (see AppServer): the gift catalogue (data/gifts.json) and sending a gift,
// which moves its price in coins from the sender to the receiver's points and keeps the gift in "gift.sent".
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GiftApi {

    static void register(AppServer server) {
        server.on("api/2/gift/v1/giftList", call -> server.data("gifts.json"));
        server.on("api/2/gift/v1/sendGift", call -> {
            JsonObject me = call.me();
            JsonObject to = server.users.get(call.string("uid"));
            JsonObject gift = gift(server, call.string("giftId"));
            if (to == null || gift == null) {
                throw new AppServer.Failure(404, "no such user or gift");
            }
            int price = gift.get("coins").getAsInt();
            int coins = me.get("coins").getAsInt();
            if (coins < price) {
                throw new AppServer.Failure(2001, "金币不足");
            }
            me.addProperty("coins", coins - price);
            to.addProperty("points", to.get("points").getAsInt() + price);
            JsonObject sent = gift.deepCopy();
            sent.addProperty("from", me.get("id").getAsString());
            sent.addProperty("to", to.get("id").getAsString());
            sent.addProperty("time", System.currentTimeMillis());
            server.records("gift.sent").add(sent);
            return true;
        });
    }

    static JsonObject gift(AppServer server, String id) {
        for (JsonElement gift : server.data("gifts.json")) {
            if (gift.getAsJsonObject().get("id").getAsString().equals(id)) {
                return gift.getAsJsonObject();
            }
        }
        return null;
    }
}
