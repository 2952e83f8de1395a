/*
 * Runs the sniffer against a SignalServer and inspects the report it sends. report() points the
 * sniffer at the server and starts it. It then alternates idling Robolectric's main looper, which
 * runs the work posted there, with scanning the received frames, for at most 1500 rounds of 20 ms.
 * Each test disconnects the secondary BinClient afterwards.
 */
package com.taldato.bailingvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.json.module.SnifferModule;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.signal.SnifferManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Frame;
import standin.SignalServer;

/** The sniffer gets its list, probes the UDP responder, pings and reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineSnifferTest {

    /** Runs the sniffer against the server and returns the report it sends. */
    private static Frame report(SignalServer server) throws Exception {
        EngineContext.appContext = RuntimeEnvironment.getApplication();
        SnifferManager.serverAddress = server.address();
        new SnifferManager().connectSniffer();
        Frame report = null;
        for (int i = 0; i < 1500 && report == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (Frame f : server.received) {
                // The report is the frame with op 6 and header 13 equal to 1. It stays null if
                // none arrives within the rounds.
                if (f.op == 6 && f.num(13) == 1) {
                    report = f;
                }
            }
        }
        // A frame with op 6 and header 13 equal to 3 must also have arrived.
        server.await(f -> f.op == 6 && f.num(13) == 3, 0);
        return report;
    }

    @Test
    public void listProbePingAndReport() throws Exception {
        try (SignalServer server = SignalServer.start(false)) {
            Frame report = report(server);
            assertEquals("1", report.str(21));
            SnifferModule[] pings = new Gson().fromJson(report.text(0), SnifferModule[].class);
            assertEquals(1, pings.length);
            assertEquals("127.0.0.1", pings[0].HostAddr);
            assertTrue(report.text(0), pings[0].ArrayDelay[0] >= 0);
        } finally {
            BinClient.getSecondary().disconnect(false);
        }
    }

    @Test
    public void aListRequestThatTimesOutIsReportedAsAnEmptyList() throws Exception {
        try (SignalServer server = SignalServer.start(false)) {
            server.silent = true;
            // With a server that never answers, the report's first body is an empty JSON array.
            assertEquals("[]", report(server).text(0));
        } finally {
            BinClient.getSecondary().disconnect(false);
        }
    }
}
