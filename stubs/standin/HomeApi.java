// Part of the app-server stand-in (see AppServer): home and people — the banner (data/banners.json), the Find
// page (newest users first, of the asked gender), the Recommend page (most points first, leaving out those I
// follow), user search, the gift ranking (summed from "gift.sent"), a user's detail (which keeps a "visit" when
// someone else looks), my visitors, greetings ("greet"), follows ("follow", a second follow undoes it), blocks
// ("block": hidden from my lists) and my follows. Records are {from, to, time}; pages hold AppServer.PAGE users from 0.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class HomeApi {

    static void register(AppServer server) {
        server.on("api/2/home/v1/home/banner", call -> AppServer.list(server.data("banners.json")));
        server.on("api/2/home/v2/home/filter", call -> {
            List<JsonObject> users = people(server, call);
            users.sort(Comparator.comparing((JsonObject u) -> id(u)).reversed());
            return page(call, users, HomeApi::brief);
        });
        server.on("api/2/home/v1/home/filter", call -> {
            String me = id(call.me());
            List<JsonObject> users = people(server, call);
            users.removeIf(u -> has(server, "follow", me, id(u)));
            users.sort(Comparator.comparing((JsonObject u) -> -number(u, "points")).thenComparing(HomeApi::id));
            return page(call, users, HomeApi::brief);
        });
        server.on("api/2/home/v1/home/search", call -> {
            String keywords = call.string(null);
            if (keywords == null || keywords.trim().isEmpty()) {
                throw new AppServer.Failure(1100, "请输入搜索内容");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject user : people(server, call)) {
                if (id(user).equals(keywords.trim()) || user.get("nickname").getAsString().contains(keywords.trim())) {
                    found.add(brief(user));
                }
            }
            return AppServer.list(found);
        });
        server.on("api/2/gift/v1/ranking", call -> {
            Map<String, Integer> coins = new HashMap<>();
            for (JsonObject gift : new ArrayList<>(server.records("gift.sent"))) {
                coins.merge(gift.get("to").getAsString(), gift.get("coins").getAsInt(), Integer::sum);
            }
            List<JsonObject> ranked = new ArrayList<>();
            coins.forEach((id, sum) -> {
                if (server.users.containsKey(id)) {
                    JsonObject item = brief(server.users.get(id));
                    item.addProperty("coins", sum);
                    ranked.add(item);
                }
            });
            ranked.sort(Comparator.comparing((JsonObject u) -> -number(u, "coins")).thenComparing(HomeApi::id));
            return page(call, ranked, item -> item);
        });
        server.on("api/2/user/v1/detail", call -> {
            String me = id(call.me());
            JsonObject user = server.user(call.string(null));
            if (!id(user).equals(me)) {
                server.records("visit").add(record(me, id(user)));
            }
            JsonObject detail = brief(user);
            for (String field : new String[]{"gender", "vip", "voicePrice"}) {
                if (user.has(field)) {
                    detail.add(field, user.get(field));
                }
            }
            detail.addProperty("followed", has(server, "follow", me, id(user)));
            return detail;
        });
        server.on("api/2/userCenter/v1/visitors", call -> {
            String me = id(call.me());
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            List<JsonObject> visits = new ArrayList<>(server.records("visit"));
            for (int i = visits.size() - 1; i >= 0; i--) {
                JsonObject visit = visits.get(i);
                String from = visit.get("from").getAsString();
                if (visit.get("to").getAsString().equals(me) && !latest.containsKey(from) && server.users.containsKey(from)) {
                    JsonObject item = brief(server.users.get(from));
                    item.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                            .format(new Date(visit.get("time").getAsLong())));
                    latest.put(from, item);
                }
            }
            return AppServer.list(latest.values());
        });
        server.on("api/2/user/v1/greet", call -> {
            String me = id(call.me());
            String to = id(server.user(call.string(null)));
            if (has(server, "greet", me, to)) {
                throw new AppServer.Failure(3001, "已经打过招呼了");
            }
            return server.records("greet").add(record(me, to));
        });
        server.on("api/2/user/v1/follow", call -> {
            String me = id(call.me());
            String to = id(server.user(call.string(null)));
            if (server.records("follow").removeIf(r -> is(r, me, to))) {
                return false;
            }
            return server.records("follow").add(record(me, to));
        });
        server.on("api/2/user/v1/block", call -> {
            String me = id(call.me());
            String to = id(server.user(call.string(null)));
            return has(server, "block", me, to) || server.records("block").add(record(me, to));
        });
        server.on("api/2/userCenter/v1/myFollow", call -> {
            String me = id(call.me());
            List<JsonObject> follows = new ArrayList<>();
            List<JsonObject> records = new ArrayList<>(server.records("follow"));
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject follow = records.get(i);
                if (follow.get("from").getAsString().equals(me) && server.users.containsKey(follow.get("to").getAsString())) {
                    follows.add(server.users.get(follow.get("to").getAsString()));
                }
            }
            return page(call, follows, HomeApi::brief);
        });
    }

    /** Users other than me and those I blocked, of the asked gender when the call names one. */
    private static List<JsonObject> people(AppServer server, AppServer.Call call) {
        String me = id(call.me());
        String gender = call.json().has("gender") ? call.string("gender") : null;
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : server.users.values()) {
            if (!id(user).equals(me) && !has(server, "block", me, id(user))
                    && (gender == null || user.has("gender") && gender.equals(user.get("gender").getAsString()))) {
                users.add(user);
            }
        }
        return users;
    }

    /** The fields a list shows of a user. */
    private static JsonObject brief(JsonObject user) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "nickname", "avatar", "age", "city", "sentence"}) {
            if (user.has(field)) {
                item.add(field, user.get(field));
            }
        }
        return item;
    }

    /** The call's page ("pageNumber") of the users, each as item gives it. */
    private static JsonObject page(AppServer.Call call, List<JsonObject> users, Function<JsonObject, JsonObject> item) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject user : users) {
            items.add(item.apply(user));
        }
        return AppServer.page(call, items);
    }

    /** A record of from doing something to to, now. */
    public static JsonObject record(String from, String to) {
        JsonObject record = new JsonObject();
        record.addProperty("from", from);
        record.addProperty("to", to);
        record.addProperty("time", System.currentTimeMillis());
        return record;
    }

    private static boolean has(AppServer server, String name, String from, String to) {
        for (JsonObject record : new ArrayList<>(server.records(name))) {
            if (is(record, from, to)) {
                return true;
            }
        }
        return false;
    }

    private static boolean is(JsonObject record, String from, String to) {
        return record.get("from").getAsString().equals(from) && record.get("to").getAsString().equals(to);
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static int number(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsInt() : 0;
    }
}
