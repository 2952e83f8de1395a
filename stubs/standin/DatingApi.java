// Part of the app-server stand-in (see AppServer): datings ("yue") published, filtered and applied for, the
// theme catalogue (data/themes.json) and its likes, default background pictures (data/dating_types.json),
// moments, the OSS token (pointing the OSS SDK at this server, which stores the PUT objects) and the map
// place search of the Tencent web service (data/places.json), answered in that service's own shape.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DatingApi {
    static final String BUCKET = "secretchat";
    static final int PAGE = 10;

    static void register(AppServer server) {
        server.on("api/2/yue/v1/getDefaultBgPic", call -> {
            for (JsonElement type : server.data("dating_types.json")) {
                if (type.getAsJsonObject().get("datingType").getAsString().equals(call.string("datingType"))) {
                    return url(server, type.getAsJsonObject().get("bgPic").getAsString());
                }
            }
            throw new AppServer.Failure(3000, "未知的约会类型");
        });
        server.on("api/2/yue/v1/recommendTheme", call -> {
            JsonArray themes = new JsonArray();
            for (JsonObject theme : subThemes(server)) {
                if (theme.get("datingType").getAsString().equals(call.string("datingType"))) {
                    themes.add(simple(server, theme));
                }
            }
            return themes;
        });
        server.on("api/2/yue/v1/publish", call -> {
            JsonObject dating = call.json().deepCopy();
            if (call.string("datingType") == null || call.string("address") == null || call.string("time") == null) {
                throw new AppServer.Failure(3001, "请填写约会类型、地点和时间");
            }
            dating.addProperty("id", server.newId());
            dating.addProperty("uid", call.me().get("id").getAsString());
            server.records("yue").add(dating);
            return true;
        });
        server.on("api/2/yue/v1/filter", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject dating : server.records("yue")) {
                if (call.string("datingType") == null || call.string("datingType").equals(dating.get("datingType").getAsString())) {
                    found.add(0, dating);
                }
            }
            JsonArray page = new JsonArray();
            int from = call.integer("pageNumber", 0) * PAGE;
            for (int i = from; i < Math.min(from + PAGE, found.size()); i++) {
                page.add(dating(server, found.get(i)));
            }
            return page;
        });
        server.on("api/2/yue/v1/detail", call -> {
            JsonObject detail = dating(server, find(server, call.string("id")));
            detail.addProperty("applied", application(server, detail.get("id").getAsString(), call.me()) != null);
            return detail;
        });
        server.on("api/2/yue/v1/apply", call -> {
            JsonObject dating = find(server, call.string("datingId"));
            String me = call.me().get("id").getAsString();
            if (dating.get("uid").getAsString().equals(me)) {
                throw new AppServer.Failure(3003, "不能申请自己发布的约会");
            }
            if (application(server, call.string("datingId"), call.me()) != null) {
                throw new AppServer.Failure(3004, "已经申请过了");
            }
            JsonObject application = new JsonObject();
            application.addProperty("yueId", call.string("datingId"));
            application.addProperty("uid", me);
            server.records("yue.apply").add(application);
            return true;
        });
        server.on("api/2/yue/v1/cancel_apply", call -> {
            JsonObject application = application(server, find(server, call.string("datingId")).get("id").getAsString(), call.me());
            if (application == null) {
                throw new AppServer.Failure(3005, "还没有申请");
            }
            server.records("yue.apply").remove(application);
            return true;
        });
        server.on("api/2/yue/v1/themeLv1", call -> {
            JsonArray themes = server.data("themes.json");
            JsonArray page = new JsonArray();
            int from = call.integer("pageNumber", 0) * PAGE;
            for (int i = from; i < Math.min(from + PAGE, themes.size()); i++) {
                JsonObject theme = themes.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", theme.get("id").getAsString());
                item.addProperty("title", theme.get("title").getAsString());
                item.addProperty("icon", url(server, theme.get("icon").getAsString()));
                page.add(item);
            }
            return page;
        });
        server.on("api/2/yue/v1/themeLv2", call -> {
            for (JsonElement theme : server.data("themes.json")) {
                if (theme.getAsJsonObject().get("id").getAsString().equals(call.string("id"))) {
                    JsonObject lv2 = new JsonObject();
                    lv2.addProperty("id", theme.getAsJsonObject().get("id").getAsString());
                    lv2.addProperty("title", theme.getAsJsonObject().get("title").getAsString());
                    JsonArray list = new JsonArray();
                    for (JsonElement sub : theme.getAsJsonObject().getAsJsonArray("list")) {
                        JsonObject simple = simple(server, sub.getAsJsonObject());
                        simple.addProperty("liked", like(server, simple.get("id").getAsString(), call.me()) != null);
                        list.add(simple);
                    }
                    lv2.add("list", list);
                    return lv2;
                }
            }
            throw new AppServer.Failure(404, "没有这个主题");
        });
        server.on("api/2/yue/v1/themeDetail", call -> {
            JsonObject detail = simple(server, subTheme(server, call.string("id")));
            detail.addProperty("content", subTheme(server, call.string("id")).get("content").getAsString());
            int likes = 0;
            for (JsonObject like : server.records("theme.like")) {
                likes += like.get("themeId").getAsString().equals(call.string("id")) ? 1 : 0;
            }
            detail.addProperty("likeCount", likes);
            detail.addProperty("liked", like(server, call.string("id"), call.me()) != null);
            return detail;
        });
        server.on("api/2/yue/v1/interestOrNot", call -> {
            String id = subTheme(server, call.string("id")).get("id").getAsString();
            JsonObject like = like(server, id, call.me());
            if (like != null) {
                server.records("theme.like").remove(like);
                return false;
            }
            like = new JsonObject();
            like.addProperty("themeId", id);
            like.addProperty("uid", call.me().get("id").getAsString());
            server.records("theme.like").add(like);
            return true;
        });
        server.on("api/2/moment/v1/new", call -> {
            JsonObject moment = call.json().deepCopy();
            JsonElement medias = moment.get("medias");
            if ((call.string("content") == null || call.string("content").isEmpty())
                    && (medias == null || medias.getAsJsonArray().size() == 0)) {
                throw new AppServer.Failure(4001, "动态内容不能为空");
            }
            moment.addProperty("id", server.newId());
            moment.addProperty("uid", call.me().get("id").getAsString());
            server.records("moment").add(moment);
            return true;
        });
        server.onUnwrapped("ws/place/v1/search", call -> {
            String boundary = call.string("boundary");
            // The city is the text between "region(" and the first comma, and nothing after that
            // comma is read, so unlike the Tencent service, which can widen a region search past
            // the city when its auto_extend flag allows, this stub only finds places whose stored
            // city equals that text exactly.
            String city = boundary != null && boundary.startsWith("region(") ? boundary.substring(7, boundary.indexOf(',')) : null;
            String keyword = call.string("keyword");
            JsonObject answer = new JsonObject();
            // Any key that is present is accepted here, whereas the Tencent service rejects a key
            // it does not know.
            if (keyword == null || keyword.isEmpty() || city == null || call.string("key") == null) {
                answer.addProperty("status", 348);
                answer.addProperty("message", "参数错误");
                return answer;
            }
            List<JsonObject> found = new ArrayList<>();
            // Places match when the keyword is a plain substring of their title or address in
            // data/places.json, rather than through the service's own search and ranking. Entries
            // are returned as stored, in file order.
            for (JsonElement place : server.data("places.json")) {
                JsonObject p = place.getAsJsonObject();
                if (p.get("city").getAsString().equals(city)
                        && (p.get("title").getAsString().contains(keyword) || p.get("address").getAsString().contains(keyword))) {
                    found.add(p);
                }
            }
            int size = call.integer("page_size", 10);
            int from = (call.integer("page_index", 1) - 1) * size;
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(from + size, found.size()); i++) {
                data.add(found.get(i));
            }
            answer.addProperty("status", 0);
            answer.addProperty("message", "query ok");
            answer.addProperty("count", found.size());
            answer.add("data", data);
            return answer;
        });
    }

    /** A picture's address: a catalogue path or an uploaded object key ("uid/file") made a URL on this server. */
    static String url(AppServer server, String pic) {
        if (pic == null || pic.startsWith("http")) {
            return pic;
        }
        return server.url() + (pic.startsWith("/") ? pic.substring(1) : BUCKET + "/user/" + pic);
    }

    /** The item of the list with this id; else the call fails with missing. */
    static JsonObject byId(List<JsonObject> list, String id, String missing) {
        for (JsonObject item : list) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new AppServer.Failure(404, missing);
    }

    static JsonObject find(AppServer server, String id) {
        return byId(server.records("yue"), id, "约会不存在");
    }

    /** A dating as the list and the detail show it: its theme's title (or its text), picture and publisher. */
    static JsonObject dating(AppServer server, JsonObject dating) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", dating.get("id").getAsString());
        String themeId = dating.has("themeId") ? dating.get("themeId").getAsString() : null;
        JsonObject theme = null;
        for (JsonObject sub : subThemes(server)) {
            if (sub.get("id").getAsString().equals(themeId)) {
                theme = sub;
            }
        }
        String content = dating.has("content") ? dating.get("content").getAsString() : "";
        bean.addProperty("title", theme != null ? theme.get("title").getAsString() : content);
        bean.addProperty("content", content);
        bean.addProperty("pic", url(server, dating.has("bgPic") ? dating.get("bgPic").getAsString() : null));
        bean.addProperty("address", dating.get("address").getAsString());
        bean.addProperty("time", dating.get("time").getAsString());
        JsonObject publisher = server.users.get(dating.get("uid").getAsString());
        JsonObject user = new JsonObject();
        user.addProperty("id", dating.get("uid").getAsString());
        user.addProperty("nickName", publisher == null ? null : publisher.get("nickname").getAsString());
        user.addProperty("avatar", publisher == null ? null : publisher.get("avatar").getAsString());
        bean.add("user", user);
        return bean;
    }

    /** My record among the records of name whose field is id, or null. */
    static JsonObject mine(AppServer server, String name, String field, String id, JsonObject me) {
        for (JsonObject record : server.records(name)) {
            if (record.get(field).getAsString().equals(id) && record.get("uid").getAsString().equals(me.get("id").getAsString())) {
                return record;
            }
        }
        return null;
    }

    static JsonObject application(AppServer server, String yueId, JsonObject me) {
        return mine(server, "yue.apply", "yueId", yueId, me);
    }

    static List<JsonObject> subThemes(AppServer server) {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement theme : server.data("themes.json")) {
            for (JsonElement sub : theme.getAsJsonObject().getAsJsonArray("list")) {
                subs.add(sub.getAsJsonObject());
            }
        }
        return subs;
    }

    static JsonObject subTheme(AppServer server, String id) {
        return byId(subThemes(server), id, "没有这个主题");
    }

    static JsonObject simple(AppServer server, JsonObject theme) {
        JsonObject simple = new JsonObject();
        simple.addProperty("id", theme.get("id").getAsString());
        simple.addProperty("title", theme.get("title").getAsString());
        simple.addProperty("pic", url(server, theme.get("pic").getAsString()));
        return simple;
    }

    static JsonObject like(AppServer server, String themeId, JsonObject me) {
        return mine(server, "theme.like", "themeId", themeId, me);
    }
}
