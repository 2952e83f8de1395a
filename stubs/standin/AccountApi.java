// Part of the app-server stand-in (see AppServer): accounts — SMS codes, login, registration, profile,
// avatar, sentence, WeChat config and bind, OSS tokens, and the activation and usage reports.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class AccountApi {
    /** The OSS bucket the tokens name; its objects are stored under "/" + BUCKET + "/" + object. */
    static final String BUCKET = "secretchat";

    static void register(AppServer server) {
        server.on("api/2/user/v1/getSmsCode", call -> sendCode(server, call.string("mobile")));
        server.on("api/2/user/v1/getVmsCode", call -> sendCode(server, call.string("mobile")));
        server.on("api/2/user/v1/login/mobile", call -> {
            String mobile = call.string("mobile");
            String code = lastCode(server, mobile);
            if (code == null || !code.equals(call.string("code"))) {
                throw new AppServer.Failure(1001, "验证码错误");
            }
            return login(server, mobile);
        });
        server.on("api/2/user/v1/login/mobileOnekey", call -> {
            // Any non-null code is accepted with the number the app sends, so no carrier is asked
            // to confirm that the number is really the phone's.
            if (call.string("code") == null || call.string("mobile") == null) {
                throw new AppServer.Failure(1002, "一键登录失败");
            }
            JsonObject user = login(server, call.string("mobile"));
            if (!user.has("id")) {
                // the carrier vouched for the number: its token may register it
                JsonObject token = new JsonObject();
                token.addProperty("mobile", call.string("mobile"));
                token.addProperty("code", call.string("code"));
                server.records("onekey").add(token);
            }
            return user;
        });
        server.on("api/2/userCenter/v1/detail", call -> call.me());
        for (String report : new String[]{"firstActive", "active", "to_index", "choose_mobile_reg", "to_msg_box",
                "to_msg", "pay_icept", "send_msg", "SODownloaded"}) {
            server.on("api/2/log/v1/" + report, call -> {
                JsonObject record = call.json();
                if (call.body != null && call.body.isJsonPrimitive()) {
                    record.addProperty("msg", call.body.getAsString());
                }
                server.records("report." + report).add(record);
                return true;
            });
        }
        server.on("api/2/user/v1/getNickname", call -> randomNickname(server, call.string("gender")));
        server.on("api/2/user/v1/saveReg", call -> saveReg(server, call.json()));
        server.on("api/2/other/v1/ossToken/noLogin", call -> ossToken(server));
        server.on("api/2/other/v1/ossToken", call -> {
            call.me();
            return ossToken(server);
        });
        server.on("api/2/user/v1/updateAvatar", call -> {
            JsonObject me = call.me();
            me.addProperty("avatar", objectUrl(server, call.json().getAsJsonObject("avatar").get("key").getAsString()));
            return true;
        });
        server.on("api/2/userCenter/v1/modifyProfile", call -> {
            JsonObject me = call.me();
            JsonObject change = call.json();
            if (change.has("avatar")) {
                me.addProperty("avatar", objectUrl(server, change.get("avatar").getAsString()));
            }
            if (change.has("nickname")) {
                me.addProperty("nickname", nickname(change));
            }
            if (call.integer("age", 0) > 0) {
                me.addProperty("age", call.integer("age", 0));
            }
            if (change.has("city")) {
                me.add("city", change.get("city"));
            }
            return me;
        });
        server.on("api/2/user/v1/setSentence", call -> {
            call.me().addProperty("sentence", call.string("sentence"));
            return true;
        });
        server.on("api/2/user/v1/regConfig", call -> {
            JsonObject config = new JsonObject();
            config.add("forbidScreenShot", appConfig(server, call).get("forbidScreenShot"));
            return config;
        });
        server.on("api/2/user/v1/wxConfig", call -> {
            JsonObject config = new JsonObject();
            config.add("appId", appConfig(server, call).get("wxAppId"));
            return config;
        });
        server.on("api/2/userCenter/v1/bind_wx", call -> {
            JsonObject me = call.me();
            String code = call.string("code");
            if (code == null || code.isEmpty()) {
                throw new AppServer.Failure(1007, "微信授权失败");
            }
            // the stand-in's WeChat gives each authorisation code's account this open id
            String openId = "wx-" + code;
            for (JsonObject user : server.users.values()) {
                if (user != me && user.has("wxOpenId") && openId.equals(user.get("wxOpenId").getAsString())) {
                    throw new AppServer.Failure(1008, "该微信已绑定其他账号");
                }
            }
            me.addProperty("wxOpenId", openId);
            return me;
        });
        server.on("api/2/update/v1/getSOInfo", call -> new JsonObject());
    }

    /** Sends a new code to the number: it goes to the "sms" records, the phone's inbox. */
    private static boolean sendCode(AppServer server, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new AppServer.Failure(1000, "手机号格式不正确");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000)));
        server.records("sms").add(sms);
        return true;
    }

    /** The last code sent to the number, or null. */
    static String lastCode(AppServer server, String mobile) {
        String code = null;
        for (JsonObject sms : server.records("sms")) {
            if (mobile != null && mobile.equals(sms.get("mobile").getAsString())) {
                code = sms.get("code").getAsString();
            }
        }
        return code;
    }

    /** The number's user, made the session user; an unknown number gets needReg and no session. */
    static JsonObject login(AppServer server, String mobile) {
        for (JsonObject user : server.users.values()) {
            if (mobile.equals(user.get("mobile").getAsString())) {
                server.session = user.get("id").getAsString();
                return user;
            }
        }
        JsonObject unregistered = new JsonObject();
        unregistered.addProperty("needReg", true);
        return unregistered;
    }

    /** A nickname of the gender's list (standin/data/nicknames.json) that no user has yet. */
    private static JsonObject randomNickname(AppServer server, String gender) {
        List<String> free = new ArrayList<>();
        for (JsonElement entry : server.data("nicknames.json")) {
            if (entry.getAsJsonObject().get("gender").getAsString().equals(gender)) {
                for (JsonElement name : entry.getAsJsonObject().getAsJsonArray("names")) {
                    if (!taken(server, name.getAsString())) {
                        free.add(name.getAsString());
                    }
                }
            }
        }
        if (free.isEmpty()) {
            throw new AppServer.Failure(1003, "没有可用的昵称");
        }
        JsonObject nickname = new JsonObject();
        nickname.addProperty("nickname", free.get(ThreadLocalRandom.current().nextInt(free.size())));
        return nickname;
    }

    private static boolean taken(AppServer server, String nickname) {
        for (JsonObject user : server.users.values()) {
            if (nickname.equals(user.get("nickname").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static String nickname(JsonObject request) {
        JsonElement nickname = request.get("nickname");
        if (nickname == null || nickname.getAsString().trim().isEmpty()) {
            throw new AppServer.Failure(1005, "请输入昵称");
        }
        return nickname.getAsString().trim();
    }

    /** Registers the number, proved by its last SMS code or a one-key token, and logs it in. */
    private static JsonObject saveReg(AppServer server, JsonObject request) {
        String mobile = request.has("mobile") ? request.get("mobile").getAsString() : "";
        String code = request.has("code") ? request.get("code").getAsString() : null;
        boolean proved = code != null && code.equals(lastCode(server, mobile));
        for (JsonObject token : server.records("onekey")) {
            proved |= mobile.equals(token.get("mobile").getAsString()) && token.get("code").getAsString().equals(code);
        }
        if (!proved) {
            throw new AppServer.Failure(1001, "验证码错误");
        }
        if (login(server, mobile).has("id")) {
            throw new AppServer.Failure(1006, "该手机号已注册");
        }
        JsonObject user = newUser(server, mobile, nickname(request));
        user.add("gender", request.get("gender"));
        user.addProperty("age", request.has("age") ? request.get("age").getAsInt() : 0);
        user.add("city", request.get("city"));
        return user;
    }

    /** A short-lived OSS token whose endpoint is this server, so that the OSS SDK uploads to it. */
    private static JsonObject ossToken(AppServer server) {
        JsonObject token = new JsonObject();
        // The key id, secret and security token are random UUIDs rather than credentials issued by
        // Alibaba Cloud STS, and the upload handler never checks them.
        token.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("securityToken", UUID.randomUUID().toString());
        token.addProperty("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        token.addProperty("endpoint", server.url().substring(0, server.url().length() - 1));
        token.addProperty("bucket", BUCKET);
        return token;
    }

    /** The URL of an uploaded object the app names by its key under "user/"; fails when nothing was uploaded. */
    static String objectUrl(AppServer server, String key) {
        String path = "/" + BUCKET + "/user/" + key;
        if (server.file(path) == null) {
            throw new AppServer.Failure(1004, "文件未上传");
        }
        return server.url() + path.substring(1);
    }

    /** The app configuration (standin/data/appConfig.json) of the request's channel. */
    private static JsonObject appConfig(AppServer server, AppServer.Call call) {
        for (JsonElement config : server.data("appConfig.json")) {
            if (config.getAsJsonObject().get("channel").getAsString().equals(call.string("channel"))) {
                return config.getAsJsonObject();
            }
        }
        throw new AppServer.Failure(1009, "未知渠道");
    }

    /** A new user for the number, with an IM token, made the session user. */
    static JsonObject newUser(AppServer server, String mobile, String nickname) {
        JsonObject user = new JsonObject();
        String id = server.newId();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("rcToken", "rc-" + id);
        user.addProperty("role", "NORMAL");
        user.addProperty("coins", 0);
        user.addProperty("points", 0);
        server.users.put(id, user);
        server.session = id;
        return user;
    }
}
