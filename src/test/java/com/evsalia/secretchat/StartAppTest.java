/*
 * Starts the app with and without a saved user in Prefs and checks what the launcher screen and
 * the IM client do. With no "USER" entry the login screen stays open and RongIMClient stays
 * disconnected. With one, the application restores it, connects as that user, and the login screen
 * finishes itself.
 */
package com.evsalia.secretchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.app.SApplication;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.view.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;

/**
 * The app process starts, restores the saved user and connects IM only with one, and the launcher opens.
 */
public class StartAppTest extends AppTest {

    @Test
    public void startWithoutSavedUserOpensLoginAndDoesNotConnect() {
        // A fresh LoginActivity with nothing saved; setup() drives it to the resumed state before
        // the checks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(UserManager.Holder.getInstance().isLoggedIn());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        assertEquals("登录", ((Button) login.findViewById(R.id.login_submit)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void startWithSavedUserRestoresItAndConnects() throws Exception {
        // The user must be in Prefs before onCreate runs again, because the application reads the
        // saved user from there; its earlier run found none.
        Prefs.Holder.getInstance().putString("USER", "{\"id\":\"1000\",\"nickname\":\"Ann\",\"avatar\":\"\",\"rcToken\":\"rc-1000\"}");
        ((SApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("Ann", UserManager.Holder.getInstance().userInfo.getNickname());
        await(() -> ImManager.getInstance().connected);
        assertEquals("1000", RongIMClient.getInstance().getCurrentUserId());
        // Once a user is restored, LoginActivity finishes itself right after setup.
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }
}
