/*
 * Drives one-key login and the registration screens against the AppTest server. registration
 * builds the intent RegisterActivity is opened with and records its SMS code on the server, so a
 * test can submit without going through the SMS step. names lists the server's nickname pool for
 * one gender, and avatarOf reads back the uploaded avatar bytes. The tests check the resulting
 * server user, the logged-in UserManager user and the report records, and that an error leaves no
 * user behind.
 */
package com.evsalia.secretchat.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alicom.phonenumberauthsdk.gatewayauth.AlicomAuthHelper;
import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.account.RandomNicknameActivity;
import com.evsalia.secretchat.view.activity.home.FindActivity;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.evsalia.secretchat.view.activity.user.RegisterActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One-key login, registration (location, random nickname, picked or WeChat avatar), the random
 * nickname step.
 */
public class RegisterTest extends AppTest {

    private Intent registration(String mobile, String code) {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", code);
        // Adds the SMS record straight to the server, so this code counts as sent to this number;
        // a different code is refused.
        server.records("sms").add(sms);
        return new Intent().putExtra("phone", mobile).putExtra("code", code);
    }

    /**
     * Joins the names of every nicknames.json entry whose gender matches, so a random suggestion
     * can be checked against its pool.
     */
    private List<String> names(String gender) {
        List<String> names = new ArrayList<>();
        for (JsonElement entry : server.data("nicknames.json")) {
            if (entry.getAsJsonObject().get("gender").getAsString().equals(gender)) {
                entry.getAsJsonObject().getAsJsonArray("names").forEach(name -> names.add(name.getAsString()));
            }
        }
        return names;
    }

    private byte[] avatarOf(JsonObject user) throws Exception {
        // The avatar field starts empty and is set once the upload ends, so this waits for a
        // non-empty URL, then strips the base URL to get the file's path on the server.
        await(() -> !user.get("avatar").getAsString().isEmpty());
        return server.file("/" + user.get("avatar").getAsString().substring(server.url().length()));
    }

    @Test
    public void oneKeyLoginLogsInOrGoesOnToRegistrationOrShowsTheTokenError() throws Exception {
        server.users.put("1001", LoginTest.user("1001", "13800000011", "Ann"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000011");
        // No carrier token has been supplied yet, so the one-key attempt fails with the token
        // error.
        login.findViewById(R.id.login_onekey).performClick();
        TextView status = login.findViewById(R.id.login_status);
        await(() -> status.getText().length() > 0);
        assertEquals(login.getString(R.string.auth_phone_token_error), status.getText().toString());

        // With a token supplied, the registered number logs in and FindActivity opens.
        AlicomAuthHelper.supplyTokenForTest("carrier-token-1");
        login.findViewById(R.id.login_onekey).performClick();
        await(login::isFinishing);
        assertEquals("Ann", UserManager.getInstance().userInfo.getNickname());
        assertEquals(FindActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Logs out so the second attempt starts with no user.
        UserManager.getInstance().logout();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.login_phone)).setText("13800000012");
        AlicomAuthHelper.supplyTokenForTest("carrier-token-2");
        second.findViewById(R.id.login_onekey).performClick();
        await(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent next = shadowOf(second).getNextStartedActivity();
        // An unregistered number goes on to registration with the carrier token in the "code"
        // extra, in place of an SMS code.
        assertEquals("carrier-token-2", next.getStringExtra("code"));
        // the carrier's token registers the number
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) reg.findViewById(R.id.reg_nickname)).setText("Bo");
        reg.findViewById(R.id.reg_submit).performClick();
        await(reg::isFinishing);
        // The new session user has the number typed on the login screen.
        assertEquals("13800000012", server.users.get(server.session).get("mobile").getAsString());
    }

    @Test
    public void registersWithLocationRandomNicknameAndPickedAvatar() throws Exception {
        // The location is set before the screen starts so it can fill in the city, and it is
        // cleared once the city shows.
        TencentLocationManager.setLocation("广东省", "深圳市", "深南大道", 22.54, 114.06);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, registration("13900000001", "4321")).setup().get();
        TextView city = reg.findViewById(R.id.reg_city);
        await(() -> "深圳市".equals(city.getText().toString()));
        TencentLocationManager.clearLocation();
        reg.findViewById(R.id.reg_female).performClick();
        // After female is chosen, the random nickname must come from the FEMALE pool.
        reg.findViewById(R.id.reg_random).performClick();
        EditText nickname = reg.findViewById(R.id.reg_nickname);
        await(() -> nickname.length() > 0);
        assertTrue(names("FEMALE").contains(nickname.getText().toString()));
        ((EditText) reg.findViewById(R.id.reg_age)).setText("26");
        byte[] avatar = "picked avatar".getBytes(StandardCharsets.UTF_8);
        AccountTest.pickImage(reg, R.id.reg_avatar, avatar);
        reg.findViewById(R.id.reg_submit).performClick();
        await(reg::isFinishing);

        JsonObject user = server.users.get(UserManager.getInstance().userInfo.getId());
        assertEquals("13900000001", user.get("mobile").getAsString());
        assertEquals(nickname.getText().toString(), user.get("nickname").getAsString());
        assertEquals("FEMALE", user.get("gender").getAsString());
        assertEquals(26, user.get("age").getAsInt());
        assertEquals("深圳市", user.get("city").getAsString());
        assertArrayEquals(avatar, avatarOf(user));
        assertTrue(user.get("avatar").getAsString().contains("/user/regAvatar/"));
        // Registering with a picked avatar records one choose_mobile_reg report; the WeChat path
        // records none.
        assertEquals(1, server.records("report.choose_mobile_reg").size());
        await(() -> ImManager.getInstance().connected);
    }

    @Test
    public void weChatRegistrationUploadsTheDownloadedWeChatAvatar() throws Exception {
        byte[] head = "wechat head image".getBytes(StandardCharsets.UTF_8);
        // The head image is put on the server first, so registration can download it from
        // avatarUrl and upload it as the user's avatar.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "wx/head/0").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(head);
        }
        assertEquals(200, put.getResponseCode());
        Intent intent = registration("13900000002", "5678").putExtra("port", "wechat")
                .putExtra("avatarUrl", server.url() + "wx/head/132");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) reg.findViewById(R.id.reg_nickname)).setText("Wei");
        reg.findViewById(R.id.reg_submit).performClick();
        await(reg::isFinishing);
        // The new user's avatar holds the same bytes that were put at the WeChat head URL.
        assertArrayEquals(head, avatarOf(server.users.get(server.session)));
        assertEquals(0, server.records("report.choose_mobile_reg").size());
    }

    @Test
    public void emptyNicknameOrWrongCodeShowTheServersError() throws Exception {
        // Submitting with no nickname shows the message in reg_status and does not finish.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, registration("13900000003", "1111")).setup().get();
        reg.findViewById(R.id.reg_submit).performClick();
        TextView status = reg.findViewById(R.id.reg_status);
        await(() -> status.length() > 0);
        assertEquals("请输入昵称", status.getText().toString());

        // The nickname step is given code "2222" while the server recorded "1111" for this number,
        // so it is refused.
        RandomNicknameActivity step = Robolectric.buildActivity(RandomNicknameActivity.class,
                new Intent().putExtra("phone", "13900000003").putExtra("code", "2222")).setup().get();
        ((EditText) step.findViewById(R.id.nick_nickname)).setText("Zed");
        step.findViewById(R.id.nick_submit).performClick();
        TextView stepStatus = step.findViewById(R.id.nick_status);
        await(() -> stepStatus.length() > 0);
        assertEquals("验证码错误", stepStatus.getText().toString());
        assertNull(UserManager.getInstance().userInfo);
        // Neither failure created a user, in the app or on the server.
        assertTrue(server.users.isEmpty());
    }

    @Test
    public void quickStepFromRegistrationRegistersWithTheSuggestedNameAndOpensHome() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, registration("13900000004", "9876")).setup().get();
        // The quick button starts RandomNicknameActivity; the test builds the step from that
        // started intent, so it carries the registration's phone and code.
        reg.findViewById(R.id.reg_quick).performClick();
        RandomNicknameActivity step = Robolectric.buildActivity(RandomNicknameActivity.class,
                shadowOf(reg).getNextStartedActivity()).setup().get();
        step.findViewById(R.id.nick_random).performClick();
        EditText nickname = step.findViewById(R.id.nick_nickname);
        await(() -> nickname.length() > 0);
        // No gender was chosen, so the suggestion comes from the MALE pool, and the user is saved
        // as MALE.
        assertTrue(names("MALE").contains(nickname.getText().toString()));
        step.findViewById(R.id.nick_submit).performClick();
        await(step::isFinishing);
        // Submitting finishes the step and the registration screen under it, and opens
        // FindActivity.
        assertTrue(reg.isFinishing());
        assertEquals(FindActivity.class.getName(), shadowOf(step).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = server.users.get(server.session);
        assertEquals(nickname.getText().toString(), user.get("nickname").getAsString());
        assertEquals("MALE", user.get("gender").getAsString());
        assertEquals(user.get("id").getAsString(), UserManager.getInstance().userInfo.getId());
    }
}
