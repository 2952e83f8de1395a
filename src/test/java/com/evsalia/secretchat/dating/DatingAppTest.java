/*
 * Shared base for the dating tests, built on AppTest's server. The helpers add users and datings
 * to the server's records, log a user in on both the server and the app, click a type in the
 * dating-type dialog, and answer a gallery request with a file. Tests call login or user first and
 * then dating, since a dating names its publisher by uid. The picture helpers go together: picture
 * makes the file, and pick delivers it once a screen has started the gallery.
 */
package com.evsalia.secretchat.dating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalia.secretchat.AppTest;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.DatingType;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.UserManager;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * What the dating tests share: users, datings the server holds, the dating-type dialog, picking a picture.
 */
public abstract class DatingAppTest extends AppTest {

    /** A user the server holds. */
    JsonObject user(String id, String nickname, int coins) {
        // Mobile and rcToken are built from id, so each id gives its own values. The returned
        // JsonObject is the same one the server keeps, so tests can read coin and point changes
        // straight from it.
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("mobile", "1380000" + id);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("rcToken", "rc-" + id);
        user.addProperty("coins", coins);
        user.addProperty("points", 0);
        server.users.put(id, user);
        return user;
    }

    /** A user logged in on the server and in the app. */
    JsonObject login(String id, String nickname, int coins) {
        JsonObject user = user(id, nickname, coins);
        // Setting the server session and logging into UserManager together keeps the server and
        // the app on the same user; gson turns the same JSON into the app's bean.
        server.session = id;
        UserManager.getInstance().login(server.gson.fromJson(user, UserInfoBean.class));
        return user;
    }

    /** A dating published earlier by uid; returns its id. */
    String dating(String uid, DatingType type, String content) {
        JsonObject dating = new JsonObject();
        // The id comes from the server's counter. Address and time are fixed, which is why every
        // list row ends with the same place and time text.
        dating.addProperty("id", server.newId());
        dating.addProperty("uid", uid);
        dating.addProperty("datingType", type.name());
        dating.addProperty("content", content);
        dating.addProperty("address", "三里屯太古里");
        dating.addProperty("time", "周六 19:00");
        // Records go into yue in insertion order, which the list test relies on when it looks one
        // up by index.
        server.records("yue").add(dating);
        return dating.get("id").getAsString();
    }

    /** Clicks the type in the dating-type dialog shown last. */
    static void chooseDatingType(DatingType type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_datingtype_recyclerView);
        // The dialog's list is measured and laid out by hand at 1000 by 5000 so that the
        // RecyclerView creates child views for its items; without this there would be no children
        // to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is a TextView compared with the enum's name. The first match is clicked,
            // and if nothing matches the test fails.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(type.name())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + type);
    }

    /** Answers the gallery the screen opened with this file. */
    static void pick(Activity screen, File file) {
        // Takes the intent the screen started for a result and sends back RESULT_OK with the
        // file's URI as data, the way a gallery would.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static File picture(String name, String bytes) throws Exception {
        // A new temp directory for each picture keeps equal names, such as lake.jpg, from clashing
        // between calls.
        File file = new File(Files.createTempDirectory("pics").toFile(), name);
        Files.write(file.toPath(), bytes.getBytes("UTF-8"));
        return file;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ViewGroup rows(Activity screen, int id) {
        return screen.findViewById(id);
    }
}
