/*
 * Checks the check-in screen for user 2001, who already checked in the day before. The screen
 * loads the streak asynchronously. Checking in updates the streak and shows a reward dialog. It
 * also changes the coins and points, both on the server user and in the app's stored USER
 * preference. A second check-in on the same day is refused without crediting coins.
 */
package com.evsalia.secretchat.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.view.activity.mine.SignInActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The check-in detail, checking in, and the sign-in success dialog.
 */
public class SignInTest extends WalletAppTest {

    @Test
    public void checkInShowsTheRewardDialogAndTheNewDetail() throws Exception {
        JsonObject me = login("2001", 100);
        // A check-in dated yesterday makes the streak one day long, with today still open.
        record("checkin", "uid", "2001", "day", LocalDate.now().minusDays(1).toString(), "coins", 5, "points", 10, "time", 1L);
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView days = screen.findViewById(R.id.signin_days);
        await(() -> text(days).equals("已连续签到1天，今日未签到"));

        // Checking in moves the streak to 2 days, marked as done; the server credits 10 coins and
        // 10 points, so coins go from 100 to 110 and points from 0 to 10.
        screen.findViewById(R.id.signin_check_in).performClick();
        await(() -> text(days).equals("已连续签到2天，今日已签到"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("获得10金币", text(dialog.findViewById(R.id.signin_content1)));
        assertEquals("获得10积分", text(dialog.findViewById(R.id.signin_content2)));
        assertEquals(110, me.get("coins").getAsInt());
        assertEquals(10, me.get("points").getAsInt());
        // The app stores the updated user as JSON under USER, so the new balances appear there as
        // well.
        assertTrue(Prefs.Holder.getInstance().getString("USER", "").contains("\"coins\":110,\"points\":10"));

        // The dialog's detail button starts SignInActivity again.
        dialog.findViewById(R.id.signin_lookdetail).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A second check-in on the same day shows the already-checked-in status and leaves coins
        // at 110.
        screen.findViewById(R.id.signin_check_in).performClick();
        TextView status = screen.findViewById(R.id.signin_status);
        await(() -> text(status).equals("今天已签到"));
        assertEquals(110, me.get("coins").getAsInt());
    }
}
