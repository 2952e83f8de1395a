package com.evsalia.secretchat.wallet;

import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Helpers of the wallet tests: users on the server, the app logged in as one, server history, and
 * calls a payment gateway or the operator makes to the server.
 */
public abstract class WalletAppTest extends AppTest {

    protected JsonObject user(String id, int coins) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", "1380000" + id);
        user.addProperty("nickname", "U" + id);
        user.addProperty("avatar", "");
        user.addProperty("rcToken", "rc-" + id);
        user.addProperty("role", "NORMAL");
        user.addProperty("age", 20);
        user.addProperty("coins", coins);
        user.addProperty("points", 0);
        server.users.put(id, user);
        return user;
    }

    /** The app logged in (IM connected) as a new server user with these coins. */
    protected JsonObject login(String id, int coins) throws Exception {
        JsonObject user = user(id, coins);
        server.session = id;
        UserManager.Holder.getInstance().login(UserManager.Holder.getInstance().gson.fromJson(user, UserInfoBean.class));
        await(() -> ImManager.getInstance().connected);
        return user;
    }

    /** A record of what happened on the server, its fields given as name, value pairs. */
    protected JsonObject record(String name, Object... fields) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            record.add((String) fields[i], server.gson.toJsonTree(fields[i + 1]));
        }
        server.records(name).add(record);
        return record;
    }

    /** A request to the server from outside the app (a payment gateway, the operator). */
    protected String http(String method, String path, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** The gateway tells the server that the last order is paid. */
    protected String notifyLastOrderPaid() throws Exception {
        List<JsonObject> orders = server.records("order");
        String orderNo = orders.get(orders.size() - 1).get("orderNo").getAsString();
        return http("POST", "pay/notify", ("{\"orderNo\":\"" + orderNo + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }
}
