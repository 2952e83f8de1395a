/*
 * Drives the settings screens against the test server. Each test signs users in through
 * AccountTest, builds a screen with Robolectric, clicks its buttons and awaits a status text. It
 * then checks what the server recorded: "feedback" and "userReport" records, and uploaded files
 * read back with server.file. The screenshot report uploads the picked images first and puts their
 * keys in the report. When an upload fails, no report is sent. The verification count comes from
 * step records made directly through the remote classes before the settings screen opens.
 */
package com.evsalia.secretchat.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.comm.lib.app.BaseHolder;
import com.comm.lib.util.FileUtils;
import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.account.AccountTest;
import com.evsalia.secretchat.bean.request.AnchorVerifyRequest;
import com.evsalia.secretchat.remote.AnchorStep2Remote;
import com.evsalia.secretchat.remote.AnchorStep3Remote;
import com.evsalia.secretchat.view.activity.settings.CacheActivity;
import com.evsalia.secretchat.view.activity.settings.FeedbackActivity;
import com.evsalia.secretchat.view.activity.settings.ReportActivity;
import com.evsalia.secretchat.view.activity.settings.ScreenShotReportActivity;
import com.evsalia.secretchat.view.activity.settings.SettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Cache size and clear, feedback, report a user (with screenshots, or a reason only),
 * verification progress.
 */
public class SettingsTest extends AppTest {

    /**
     * Returns the view itself rather than its text, so a test can both await its length and read
     * it later.
     */
    private static TextView text(android.app.Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesTheCacheOffTheMainThread() throws Exception {
        Context app = BaseHolder.application;
        // This is Glide's default disk cache folder name inside the app cache dir. A 300 KB file
        // there makes the shown size non-zero.
        File image = new File(app.getCacheDir(), "image_manager_disk_cache/photo.0");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[300 * 1024]);
        CacheActivity screen = Robolectric.buildActivity(CacheActivity.class).setup().get();
        TextView size = text(screen, R.id.cache_size);
        await(() -> size.length() > 0);
        assertNotEquals("0KB", size.getText().toString());
        screen.findViewById(R.id.cache_clear).performClick();
        // After clearing, the size reads "0KB", the progress view is hidden and the seeded file is
        // deleted.
        await(() -> size.getText().toString().equals("0KB"));
        assertEquals(View.GONE, screen.findViewById(R.id.cache_progress).getVisibility());
        assertFalse(image.exists());
        // Glide refuses to clear its disk cache on the main thread: no error means it ran on IO
        assertEquals("", text(screen, R.id.cache_status).getText().toString());
    }

    @Test
    public void feedbackIsStoredAndEmptyFeedbackIsRefused() throws Exception {
        // The signed-in user, 3001, must end up as the feedback's "from".
        AccountTest.signIn(server, "3001", "Ann");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView status = text(screen, R.id.feedback_status);
        // Sending with empty content is refused with a message and the progress view hidden. The
        // later assertion of exactly one record shows this attempt stored nothing.
        screen.findViewById(R.id.feedback_send).performClick();
        await(() -> status.length() > 0);
        assertEquals("请填写反馈内容", status.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.feedback_progress).getVisibility());

        ((EditText) screen.findViewById(R.id.feedback_content)).setText("The chat list is slow");
        ((EditText) screen.findViewById(R.id.feedback_contact)).setText("ann@example.com");
        screen.findViewById(R.id.feedback_send).performClick();
        await(() -> status.getText().toString().equals(screen.getString(R.string.settings_feedback_sent)));
        assertEquals(1, server.records("feedback").size());
        JsonObject feedback = server.records("feedback").get(0);
        assertEquals("The chat list is slow", feedback.get("content").getAsString());
        assertEquals("ann@example.com", feedback.get("contact").getAsString());
        assertEquals("3001", feedback.get("from").getAsString());
    }

    @Test
    public void reportWithScreenshotsUploadsThemThenReports() throws Exception {
        // Both users are signed in so that 3003 exists on the server. The last sign-in, 3002, is
        // the reporter and appears as "from".
        AccountTest.signIn(server, "3003", "Bad");
        AccountTest.signIn(server, "3002", "Bo");
        ScreenShotReportActivity screen = Robolectric.buildActivity(ScreenShotReportActivity.class,
                new Intent().putExtra("uid", "3003")).setup().get();
        ((EditText) screen.findViewById(R.id.shotreport_reason)).setText("Spam");
        byte[] first = "first screenshot".getBytes(StandardCharsets.UTF_8);
        byte[] second = "second screenshot".getBytes(StandardCharsets.UTF_8);
        AccountTest.pickImage(screen, R.id.shotreport_add, first);
        AccountTest.pickImage(screen, R.id.shotreport_add, second);
        // Two picks give a shots label formatted with the count 2.
        assertEquals(screen.getString(R.string.settings_screenshots, 2), text(screen, R.id.shotreport_shots).getText().toString());
        screen.findViewById(R.id.shotreport_send).performClick();
        TextView status = text(screen, R.id.shotreport_status);
        await(() -> status.length() > 0);
        assertEquals(screen.getString(R.string.settings_report_sent), status.getText().toString());

        JsonObject report = server.records("userReport").get(0);
        assertEquals("3003", report.get("uid").getAsString());
        assertEquals("Spam", report.get("reason").getAsString());
        assertEquals("3002", report.get("from").getAsString());
        // The screenshots are uploaded before the report is sent. Each key starts with the
        // reporter's id and a slash, and the keys keep pick order, so key 0 holds the first
        // image's bytes and key 1 the second's.
        JsonArray keys = report.getAsJsonArray("screenShot");
        assertEquals(2, keys.size());
        assertTrue(keys.get(0).getAsString().startsWith("3002/"));
        assertArrayEquals(first, server.file("/secretchat/user/" + keys.get(0).getAsString()));
        assertArrayEquals(second, server.file("/secretchat/user/" + keys.get(1).getAsString()));
    }

    @Test
    public void aFailedUploadShowsItsErrorAndSendsNoReport() throws Exception {
        AccountTest.signIn(server, "3005", "Bad");
        AccountTest.signIn(server, "3004", "Cy");
        ScreenShotReportActivity screen = Robolectric.buildActivity(ScreenShotReportActivity.class,
                new Intent().putExtra("uid", "3005")).setup().get();
        AccountTest.pickImage(screen, R.id.shotreport_add, "shot".getBytes(StandardCharsets.UTF_8));
        // the picked copy is gone before the upload
        for (File file : FileUtils.getCacheDir(screen).listFiles(File::isFile)) {
            file.delete();
        }
        screen.findViewById(R.id.shotreport_send).performClick();
        TextView status = text(screen, R.id.shotreport_status);
        await(() -> status.length() > 0);
        assertNotEquals(screen.getString(R.string.settings_report_sent), status.getText().toString());
        assertTrue(server.records("userReport").isEmpty());
    }

    @Test
    public void reportWithAReasonOnlyAndAnUnknownUserIsRefused() throws Exception {
        AccountTest.signIn(server, "3007", "Bad");
        AccountTest.signIn(server, "3006", "Di");
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("uid", "3007")).setup().get();
        ((EditText) screen.findViewById(R.id.report_reason)).setText("Rude");
        screen.findViewById(R.id.report_send).performClick();
        TextView status = text(screen, R.id.report_status);
        await(() -> status.getText().toString().equals(screen.getString(R.string.settings_report_sent)));
        assertEquals("Rude", server.records("userReport").get(0).get("reason").getAsString());

        // 9999 was never seeded, so this report names a user the server does not know. It is sent
        // with no reason typed.
        ReportActivity unknown = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("uid", "9999")).setup().get();
        unknown.findViewById(R.id.report_send).performClick();
        TextView unknownStatus = text(unknown, R.id.report_status);
        await(() -> unknownStatus.length() > 0);
        assertEquals("被举报的用户不存在", unknownStatus.getText().toString());
    }

    @Test
    public void verificationProgressCountsMyDoneSteps() throws Exception {
        AccountTest.signIn(server, "3008", "Ed");
        // The same request is used for step 2 once and step 3 twice. blockingFirst waits for each
        // answer before the screen opens.
        AnchorVerifyRequest step = new AnchorVerifyRequest(Collections.emptyList(), "about me");
        new AnchorStep2Remote().anchorVerifyStep2(step).blockingFirst();
        new AnchorStep3Remote().anchorVerifyStep3(step).blockingFirst();
        new AnchorStep3Remote().anchorVerifyStep3(step).blockingFirst();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView count = text(screen, R.id.setting_verify_count);
        await(() -> count.length() > 0);
        // Three submissions give a count of 2, so a repeated step is counted once.
        assertEquals(screen.getString(R.string.settings_verify_progress, 2), count.getText().toString());

        // With no session, loading the settings screen fails and the server's "not logged in" text
        // is shown.
        server.session = null;
        SettingActivity signedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView status = text(signedOut, R.id.setting_status);
        await(() -> status.length() > 0);
        assertEquals("not logged in", status.getText().toString());
    }
}
