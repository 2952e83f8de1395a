/*
 * Three independent checks of engine helpers. The first covers the file logger and SessionPrefs,
 * the second the insertion-ordered LinkedLruCache and its cursor. The third covers NetworkTester's
 * ping, per-profile bitrate limits and number helpers. The bitrate setters write EngineContext
 * statics, so their results are read back from there.
 */
package com.taldato.bailingvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taldato.bailingvideo.engine.binstack.json.module.SnifferModule;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.taldato.bailingvideo.engine.binstack.util.FileLogger;
import com.taldato.bailingvideo.engine.binstack.util.LinkedLruCache;
import com.taldato.bailingvideo.engine.binstack.util.NetworkTester;
import com.taldato.bailingvideo.engine.binstack.util.SessionPrefs;
import com.taldato.bailingvideo.engine.context.EngineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** File log, prefs, the ordered cache, ping and the bitrate table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineUtilTest {

    @Test
    public void fileLogAndPrefs() throws Exception {
        File log = new File("target/engine-log/Log.log");
        FileLogger.enable(log.getPath());
        BlinkLog.i("Net", "hello");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // A log line ends with its tag and message in brackets, e.g. "[Net][hello]".
        assertTrue(text, text.endsWith("][Net][hello]"));

        SessionPrefs.init(RuntimeEnvironment.getApplication());
        SessionPrefs.putString("blink_uuid", "u-1");
        assertEquals("u-1", SessionPrefs.getString("blink_uuid"));
        // A key that was never stored reads as an empty string, not null.
        assertEquals("", SessionPrefs.getString("missing"));
    }

    @Test
    public void orderedCache() {
        LinkedLruCache<String, Integer> cache = new LinkedLruCache<>();
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        assertEquals(2, cache.remove("b").value.intValue());
        assertNull(cache.get("b"));
        assertEquals(3, cache.get("c").intValue());
        // The cursor walks in insertion order and skips the removed b: it gives 1, then 3, then
        // null at the end.
        cache.order.resetCursor();
        assertEquals(1, cache.next().intValue());
        assertEquals(3, cache.next().intValue());
        assertNull(cache.next());
        // A key put again moves to the end, held once.
        cache.put("a", 4);
        // a moved behind c, so the order holds c and a once each.
        assertEquals(2, cache.order.length());
        cache.order.resetCursor();
        assertEquals(3, cache.next().intValue());
        assertEquals(4, cache.next().intValue());
    }

    @Test
    public void pingAndBitrates() {
        SnifferModule ping = NetworkTester.ping("127.0.0.1", "1", "1", "56");
        assertEquals("127.0.0.1", ping.HostAddr);
        assertTrue(ping.ArrayDelay[0] >= 0);

        NetworkTester.setProfileMinBitrate(Constants.VideoProfile.BLINK_VIDEO_PROFILE_720P_30f);
        NetworkTester.setProfileMaxBitrate(Constants.VideoProfile.BLINK_VIDEO_PROFILE_720P_30f);
        assertEquals(750, EngineContext.EngineSettings.profileMinBitrate);
        assertEquals(2500, EngineContext.EngineSettings.profileMaxBitrate);
        // With a delta of 0, 2/3 must come back rounded to exactly four decimals.
        assertEquals(0.6667, NetworkTester.div(2, 3), 0);
        // 2.5 gives 3, not the truncated 2.
        assertEquals(3, NetworkTester.getInt(2.5));
    }
}
