/*
 * Drives DatingPublishActivity. Choosing a type fills in a default picture URL and loads
 * recommended themes. Choosing a picture uploads it and shows its key in place of the default.
 * Choosing a place opens SearchPlaceActivity for an address, and submit posts the dating to the
 * yue records. openAndChoose opens the screen, picks a type and waits until a picture value
 * appears. Other tests cover a picture chosen before the type, which the type must not replace,
 * and a failed upload followed by a submit the server refuses.
 */
package com.evsalia.secretchat.dating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.DatingType;
import com.evsalia.secretchat.view.activity.dating.DatingPublishActivity;
import com.evsalia.secretchat.view.activity.dating.SearchPlaceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/**
 * Publish a dating: type, default picture and recommended themes, an own picture through OSS, place, publish.
 */
public class DatingPublishTest extends DatingAppTest {

    private DatingPublishActivity openAndChoose(DatingType type) throws Exception {
        DatingPublishActivity publish = Robolectric.buildActivity(DatingPublishActivity.class).setup().get();
        publish.findViewById(R.id.dating_publish_type).performClick();
        chooseDatingType(type);
        // The picture text stays empty until a type is chosen, so a non-empty value shows that the
        // type's default has loaded.
        await(() -> text(publish, R.id.dating_publish_pic).length() > 0);
        return publish;
    }

    @Test
    public void publishesWithAnUploadedPictureThemePlaceAndTime() throws Exception {
        login("2001", "Ann", 0);
        DatingPublishActivity publish = openAndChoose(DatingType.SPORTS);
        // SPORTS gives the default bg/sports.jpg and two themes; clicking the second selects t12,
        // which is sent later as themeId.
        assertEquals(server.url() + "bg/sports.jpg", text(publish, R.id.dating_publish_pic));
        ViewGroup themes = rows(publish, R.id.dating_publish_themes);
        assertEquals(2, themes.getChildCount());
        themes.getChildAt(1).performClick();

        File file = picture("court.jpg", "jpeg bytes");
        publish.findViewById(R.id.dating_publish_choose_pic).performClick();
        pick(publish, file);
        // The upload key is the user id plus the file name, and the server stores the same bytes
        // under /secretchat/user/ with that key.
        await(() -> text(publish, R.id.dating_publish_pic).equals("2001/court.jpg"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.file("/secretchat/user/2001/court.jpg"));

        publish.findViewById(R.id.dating_publish_choose_place).performClick();
        // The place is chosen through an activity started for a result; the test answers with an
        // address extra the way that screen would.
        Intent search = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(SearchPlaceActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(publish).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", "朝阳公园羽毛球馆"));
        ((EditText) publish.findViewById(R.id.dating_publish_time)).setText("周日 10:00");
        ((EditText) publish.findViewById(R.id.dating_publish_content)).setText("来打球");
        publish.findViewById(R.id.dating_publish_submit).performClick();
        await(publish::isFinishing);

        JsonObject dating = server.records("yue").get(0);
        assertEquals("SPORTS", dating.get("datingType").getAsString());
        assertEquals("t12", dating.get("themeId").getAsString());
        assertEquals("2001/court.jpg", dating.get("bgPic").getAsString());
        assertEquals("朝阳公园羽毛球馆", dating.get("address").getAsString());
        assertEquals("周日 10:00", dating.get("time").getAsString());
        assertEquals("2001", dating.get("uid").getAsString());
    }

    @Test
    public void aPictureUploadedBeforeTheTypeIsChosenIsKept() throws Exception {
        login("2001", "Ann", 0);
        DatingPublishActivity publish = Robolectric.buildActivity(DatingPublishActivity.class).setup().get();
        publish.findViewById(R.id.dating_publish_choose_pic).performClick();
        pick(publish, picture("lake.jpg", "jpeg bytes"));
        await(() -> text(publish, R.id.dating_publish_pic).equals("2001/lake.jpg"));
        publish.findViewById(R.id.dating_publish_type).performClick();
        chooseDatingType(DatingType.SPORTS);
        // Waiting for the two themes shows that the type has finished loading before the check
        // that the picture is still the uploaded key and not the default.
        await(() -> rows(publish, R.id.dating_publish_themes).getChildCount() == 2);
        assertEquals("2001/lake.jpg", text(publish, R.id.dating_publish_pic));
    }

    @Test
    public void uploadFailureKeepsTheDefaultPictureAndTheServerRefusesAnIncompleteDating() throws Exception {
        login("2001", "Ann", 0);
        DatingPublishActivity publish = openAndChoose(DatingType.MOVIE);
        File gone = picture("gone.jpg", "x");
        // Deleting the file leaves a URI that points to nothing, so the upload fails. The status
        // shows an error, the default movie picture stays and nothing is stored.
        assertTrue(gone.delete());
        publish.findViewById(R.id.dating_publish_choose_pic).performClick();
        pick(publish, gone);
        await(() -> text(publish, R.id.dating_publish_status).length() > 0);
        assertEquals(server.url() + "bg/movie.jpg", text(publish, R.id.dating_publish_pic));
        assertEquals(null, server.file("/secretchat/user/2001/gone.jpg"));

        // With no place or time, the submit is refused with the server's message, the screen stays
        // open and no yue record is made.
        publish.findViewById(R.id.dating_publish_submit).performClick();
        await(() -> text(publish, R.id.dating_publish_status).equals("请填写约会类型、地点和时间"));
        assertFalse(publish.isFinishing());
        assertTrue(server.records("yue").isEmpty());
    }
}
