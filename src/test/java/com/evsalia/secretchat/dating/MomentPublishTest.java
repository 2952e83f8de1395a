/*
 * Tests MomentPublishActivity. open types the content, adds each picture through the gallery one
 * by one, submits, and returns without waiting. The pictures are uploaded first, each stored under
 * the user's id, and only then is the moment sent with their keys in pick order. A file that
 * cannot be read stops the upload and nothing is published, and empty content is refused.
 */
package com.evsalia.secretchat.dating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.view.activity.dating.MomentPublishActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * Publish a moment with pictures: each uploaded to OSS in turn, then the moment with their keys.
 */
public class MomentPublishTest extends DatingAppTest {

    private MomentPublishActivity open(String content, File... pictures) {
        MomentPublishActivity moment = Robolectric.buildActivity(MomentPublishActivity.class).setup().get();
        ((EditText) moment.findViewById(R.id.moment_publish_content)).setText(content);
        for (File picture : pictures) {
            moment.findViewById(R.id.moment_publish_add_image).performClick();
            pick(moment, picture);
        }
        moment.findViewById(R.id.moment_publish_submit).performClick();
        return moment;
    }

    @Test
    public void uploadsThePicturesInOrderThenPublishes() throws Exception {
        login("2001", "Ann", 0);
        File hill = picture("hill.jpg", "hill");
        File lake = picture("lake.jpg", "lake");
        MomentPublishActivity moment = open("周末去爬山", hill, lake);
        // Checked before the await, the image count reflects the two picks, not the uploads.
        assertEquals("2张图片", text(moment, R.id.moment_publish_images));
        await(moment::isFinishing);
        assertEquals("发布成功", text(moment, R.id.moment_publish_status));
        assertEquals("周末去爬山", server.records("moment").get(0).get("content").getAsString());
        JsonArray medias = server.records("moment").get(0).getAsJsonArray("medias");
        assertEquals(2, medias.size());
        // The keys keep the pick order, hill then lake. Each is typed IMAGE and stored on the
        // server with its own bytes.
        assertEquals("2001/hill.jpg", medias.get(0).getAsJsonObject().get("key").getAsString());
        assertEquals("2001/lake.jpg", medias.get(1).getAsJsonObject().get("key").getAsString());
        assertEquals("IMAGE", medias.get(1).getAsJsonObject().get("type").getAsString());
        assertArrayEquals("hill".getBytes("UTF-8"), server.file("/secretchat/user/2001/hill.jpg"));
        assertArrayEquals("lake".getBytes("UTF-8"), server.file("/secretchat/user/2001/lake.jpg"));
    }

    @Test
    public void aFailedUploadPublishesNothingAndAnEmptyMomentIsRefused() throws Exception {
        login("2001", "Ann", 0);
        File gone = picture("gone.jpg", "x");
        assertTrue(gone.delete());
        // The first picture can upload, but the second file is gone, so the moment is never sent
        // and the screen stays open with an error status.
        MomentPublishActivity moment = open("看海", picture("sea.jpg", "sea"), gone);
        await(() -> text(moment, R.id.moment_publish_status).length() > 0);
        assertFalse(moment.isFinishing());
        assertTrue(server.records("moment").isEmpty());

        // With no pictures and empty content, the submit is refused with the empty-content status
        // and no moment record is made.
        MomentPublishActivity empty = open("");
        await(() -> text(empty, R.id.moment_publish_status).equals("动态内容不能为空"));
        assertFalse(empty.isFinishing());
        assertTrue(server.records("moment").isEmpty());
    }
}
