// Part of the app-server stand-in (see AppServer): accounts — SMS codes, login, the session user, and the
// activation and usage reports.
package standin;

import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

final class AccountApi {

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
            if (call.string("code") == null || call.string("mobile") == null) {
                throw new AppServer.Failure(1002, "一键登录失败");
            }
            return login(server, call.string("mobile"));
        });
        server.on("api/2/userCenter/v1/detail", call -> call.me());
        for (String report : new String[]{"firstActive", "active", "to_index", "choose_mobile_reg", "to_msg_box",
                "to_msg", "pay_icept", "send_msg", "SODownloaded"}) {
            server.on("api/2/log/v1/" + report, call -> {
                server.records("report." + report).add(call.json());
                return true;
            });
        }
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
