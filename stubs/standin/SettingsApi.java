// Part of the app-server stand-in (see AppServer): settings and reports — feedback, reports of users with
// screenshots, and the progress of the anchor verification.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class SettingsApi {

    static void register(AppServer server) {
        server.on("api/2/userCenter/v1/feedback", call -> {
            JsonObject me = call.me();
            String content = call.string("content");
            if (content == null || content.trim().isEmpty()) {
                throw new AppServer.Failure(2001, "请填写反馈内容");
            }
            JsonObject feedback = call.json();
            feedback.add("from", me.get("id"));
            server.records("feedback").add(feedback);
            return true;
        });
        server.on("api/2/user/v1/report", call -> {
            JsonObject me = call.me();
            if (server.users.get(String.valueOf(call.string("uid"))) == null) {
                throw new AppServer.Failure(2002, "被举报的用户不存在");
            }
            JsonObject report = call.json();
            if (report.has("screenShot")) {
                for (JsonElement key : report.getAsJsonArray("screenShot")) {
                    AccountApi.objectUrl(server, key.getAsString());
                }
            }
            report.add("from", me.get("id"));
            server.records("userReport").add(report);
            return true;
        });
        for (int step = 2; step <= 6; step++) {
            String name = "step" + step;
            server.on("api/2/userCenter/v1/anchor_verify/" + name, call -> {
                JsonObject record = call.json();
                record.add("uid", call.me().get("id"));
                record.addProperty("step", name);
                server.records("anchorVerify").add(record);
                return true;
            });
        }
        server.on("api/2/userCenter/v1/verifyProgress", call -> {
            JsonElement me = call.me().get("id");
            Set<String> steps = new HashSet<>();
            for (JsonObject record : server.records("anchorVerify")) {
                if (record.get("uid").equals(me)) {
                    steps.add(record.get("step").getAsString());
                }
            }
            return steps.size();
        });
    }
}
