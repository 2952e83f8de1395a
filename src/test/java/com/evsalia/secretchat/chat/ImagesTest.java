/*
 * Checks image loading and file downloads against the shared test server from ChatBaseTest. Bytes
 * are stored on the server with upload, then fetched back through the app's Glide request manager,
 * the photo loader and the file downloader. Glide is torn down before each test, so every test
 * builds its singleton again from the app's module. The image test checks the placeholder and then
 * the bitmap, the request in the server log, the disk cache folder, and a resized fetch made off
 * the main thread. The download test records listener callbacks as strings and compares their
 * order for a normal file, an empty body, an unwritable target, an unknown path and an unreachable
 * host.
 */
package com.evsalia.secretchat.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evsalia.secretchat.im.FileDownloader;
import com.evsalia.secretchat.im.ImageLoader;
import com.evsalia.secretchat.im.ImageRequestManager;
import com.evsalia.secretchat.image.GlideImageLoader;
import com.evsalia.secretchat.view.activity.message.ConversationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Images through Glide with the app's module and request classes, the photo picker's engine, and file
 * downloads with progress and failure.
 */
public class ImagesTest extends ChatBaseTest {

    /**
     * Glide keeps a process-wide singleton, and tearing it down makes the next Glide.with build it
     * from the app's module again; the instanceof check on the request manager then sees this
     * test's setup and not one left by an earlier test.
     */
    @Before
    public void freshGlide() {
        Glide.tearDown();
    }

    /**
     * Stores bytes on the test server by PUTting them to path appended to server.url() as is, so
     * callers pass paths without a leading slash; the assert on 200 stops the test at once if the
     * server did not store them.
     */
    private void upload(String path, byte[] bytes) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + path).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // Try-with-resources closes the stream and so finishes the request body before
        // getResponseCode reads the status.
        try (OutputStream out = put.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, put.getResponseCode());
    }

    /**
     * Encodes a blank RGB image of the given size as PNG bytes in memory, so the server holds a
     * real decodable picture; 80 by 60 gives a 4:3 source that the resize check below relies on.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Fixed 40 by 40 layout params give Glide a target size. These views are never attached or
     * laid out, so this is where their size comes from.
     */
    private static ImageView imageView(Activity activity) {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return view;
    }

    @Test
    public void imagesLoadThroughTheAppsGlideModule() throws Exception {
        upload("avatar/ann.png", png(80, 60));
        Activity activity = screen(ConversationListActivity.class, null);
        assertTrue(Glide.with(activity) instanceof ImageRequestManager);

        ImageView avatar = imageView(activity);
        // The app loader is given a path with a leading slash, while the loader at 89 takes the
        // full URL; the log check below shows the request reached the server as /avatar/ann.png.
        ImageLoader.loadCenterCropWithPlaceholder("/avatar/ann.png", avatar);
        // The drawable is read right after the call and must not be null, so it is the
        // placeholder; the await then waits for a different drawable that is a BitmapDrawable.
        Drawable placeholder = avatar.getDrawable();
        assertNotNull(placeholder);
        await(() -> avatar.getDrawable() instanceof BitmapDrawable && avatar.getDrawable() != placeholder);
        // The trailing space matches the logged path exactly, so a longer path that starts with
        // the same text would not count.
        assertTrue(server.log.contains("/avatar/ann.png "));
        // The imgscache folder is accepted beside Glide's default photo cache dir or under the
        // external cache dir, whichever location the module picks.
        File cache = new File(Glide.getPhotoCacheDir(activity).getParentFile(), "imgscache");
        File externalCache = new File(activity.getExternalCacheDir(), "imgscache");
        assertTrue(cache.isDirectory() || externalCache.isDirectory());

        ImageView photo = imageView(activity);
        GlideImageLoader.getInstance().loadPhoto(activity, server.url() + "avatar/ann.png", photo);
        await(() -> photo.getDrawable() != null);
        Bitmap[] cached = new Bitmap[1];
        // The fetch runs on a separate thread while await polls the one-element array, which is
        // how the lambda hands its result back; a checked exception is wrapped so that it ends
        // that thread.
        new Thread(() -> {
            try {
                cached[0] = GlideImageLoader.getInstance().getCacheBitmap(activity, server.url() + "avatar/ann.png", 20, 15);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).start();
        await(() -> cached[0] != null);
        // A 20 by 15 bitmap is asked for from the 80 by 60 source, and a width of 20 shows the
        // bitmap was scaled to the requested size.
        assertEquals(20, cached[0].getWidth());
    }

    /** What a download reports, in order. */
    private static List<String> download(String url, File file) throws Exception {
        // A CopyOnWriteArrayList is used because the listener may be called on another thread
        // while await reads the list.
        List<String> events = new CopyOnWriteArrayList<>();
        FileDownloader.FileDownloaderHolder.getInstance().download(url, file, new FileDownloader.DownloadListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onProgress(long currentLength, int progress) {
                events.add(currentLength + ":" + progress);
            }

            @Override
            public void onDownloadComplete(String path) {
                events.add("done " + path);
            }

            @Override
            public void onDownloadFailed() {
                events.add("failed");
            }
        });
        // The wait ends when the last event is a done entry or when failed appears anywhere. Done
        // only counts in last place, while failed ends the wait wherever it is.
        await(() -> !events.isEmpty() && (events.get(events.size() - 1).startsWith("done") || events.contains("failed")));
        return events;
    }

    @Test
    public void downloadsReportProgressCompletionAndFailure() throws Exception {
        // The 2048-byte body has a single nonzero byte at index 7, so the byte comparison below
        // catches a file written as all zeros or shifted.
        byte[] apk = new byte[2048];
        apk[7] = 42;
        upload("files/plugin.apk", apk);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plugin.apk");
        List<String> events = download(server.url() + "files/plugin.apk", file);
        assertEquals("start", events.get(0));
        // The second-to-last event must report the full 2048 bytes at 100 percent. Earlier
        // progress entries are not checked, so their number can vary.
        assertEquals("2048:100", events.get(events.size() - 2));
        assertEquals("done " + file.getAbsolutePath(), events.get(events.size() - 1));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        upload("files/empty.apk", new byte[0]);
        // An empty body reports start and then done with no progress entry, and it overwrites the
        // same target file.
        assertEquals("[start, done " + file.getAbsolutePath() + "]", download(server.url() + "files/empty.apk", file).toString());
        // A target path under an existing file cannot be created as a file there, so the download
        // fails after start.
        assertEquals("[start, failed]", download(server.url() + "files/plugin.apk", new File(file, "x.apk")).toString());
        // A path the server does not have still reports start first; only the second event,
        // failed, is checked.
        assertEquals("failed", download(server.url() + "files/missing.apk", file).get(1));
        // Port 1 on localhost is expected to refuse the connection, and then failed is the only
        // event, with no start.
        assertEquals("[failed]", download("http://127.0.0.1:1/plugin.apk", file).toString());
    }
}
