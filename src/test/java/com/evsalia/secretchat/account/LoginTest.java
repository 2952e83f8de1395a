/*
 * Covers SMS-code login through LoginActivity against the AppTest server. requestCode types a
 * number and waits until the server has recorded an SMS for it, and lastSms reads the code back
 * from those records for the tests to enter. A registered number logs in, an unknown one is sent
 * on to registration with its code, and bad input shows the server's message.
 */
package com.evsalia.secretchat.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.user.LoginActivity;
import com.evsalia.secretchat.view.activity.user.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Log in with mobile and SMS code.
 */
public class LoginTest extends AppTest {

    private LoginActivity requestCode(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
        login.findViewById(R.id.login_get_code).performClick();
        // Waits on the server's sms records, so the code exists before a test reads it.
        await(() -> lastSms(mobile) != null);
        return login;
    }

    /**
     * Returns the code of the latest SMS sent to this number, or null if there is none; each later
     * match overwrites the earlier one as the loop goes on.
     */
    private String lastSms(String mobile) {
        String code = null;
        for (JsonObject sms : server.records("sms")) {
            if (sms.get("mobile").getAsString().equals(mobile)) {
                code = sms.get("code").getAsString();
            }
        }
        return code;
    }

    @Test
    public void registeredNumberLogsInStoresUserAndConnectsIm() throws Exception {
        server.users.put("1001", user("1001", "13800000001", "Ann"));
        LoginActivity login = requestCode("13800000001");
        ((EditText) login.findViewById(R.id.login_code)).setText(lastSms("13800000001"));
        login.findViewById(R.id.login_submit).performClick();
        await(login::isFinishing);
        assertEquals("Ann", UserManager.Holder.getInstance().userInfo.getNickname());
        // The stored user JSON keeps the rcToken that user() gave it, here "rc-1001".
        assertTrue(Prefs.Holder.getInstance().getString("USER", "").contains("\"rcToken\":\"rc-1001\""));
        await(() -> ImManager.getInstance().connected);
    }

    @Test
    public void unregisteredNumberGoesOnToRegistration() throws Exception {
        LoginActivity login = requestCode("13800000002");
        String code = lastSms("13800000002");
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        login.findViewById(R.id.login_submit).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The code is carried on to registration in the "code" extra, and no user is logged in
        // yet.
        assertEquals(code, next.getStringExtra("code"));
        assertNull(UserManager.Holder.getInstance().userInfo);
    }

    @Test
    public void wrongCodeAndBadNumberShowTheServersError() throws Exception {
        LoginActivity login = requestCode("13800000003");
        ((EditText) login.findViewById(R.id.login_code)).setText("0000".equals(lastSms("13800000003")) ? "1111" : "0000");
        login.findViewById(R.id.login_submit).performClick();
        TextView status = login.findViewById(R.id.login_status);
        await(() -> status.getText().length() > 0);
        assertEquals("验证码错误", status.getText().toString());

        ((EditText) login.findViewById(R.id.login_phone)).setText("123");
        login.findViewById(R.id.login_get_code).performClick();
        await(() -> status.getText().toString().equals("手机号格式不正确"));
        assertNull(UserManager.Holder.getInstance().userInfo);
    }

    /**
     * Builds the server-side user record shared with the other tests; rcToken is "rc-" plus the
     * id, e.g. "1001" gives "rc-1001", and avatar starts empty.
     */
    static JsonObject user(String id, String mobile, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("rcToken", "rc-" + id);
        return user;
    }
}
