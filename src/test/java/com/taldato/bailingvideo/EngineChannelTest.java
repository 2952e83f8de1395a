/*
 * Runs two engine clients, alice and bob, against a local signaling server started for each test,
 * and checks both the frames the server receives and the callbacks each client reports. A client's
 * await returns a callback as a string of its name and arguments. The server keeps the frames it
 * receives, which its await matches by op code, sender and fields. joinBoth joins alice and has
 * her join answered before bob joins, so the join frames reach the server in a fixed order.
 * Teardown closes both clients before the server and clears the Robolectric log stream a test may
 * have replaced.
 */
package com.taldato.bailingvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.engine.binstack.util.SessionPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.locks.LockSupport;
import java.util.ArrayList;
import java.util.List;

import standin.Frame;
import standin.SignalServer;

/** Two clients in one channel on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineChannelTest {
    private SignalServer server;
    private EngineClient alice;
    private EngineClient bob;

    @Before
    public void start() throws Exception {
        // A new server and new clients for each test keep frames and callbacks from carrying over
        // between tests.
        server = SignalServer.start(false);
        alice = EngineClient.create("alice", server.address());
        bob = EngineClient.create("bob", server.address());
    }

    @After
    public void stop() throws Exception {
        alice.close();
        bob.close();
        server.close();
        // Without this reset, the parking stream set in one test would keep delaying log output in
        // the tests that follow.
        ShadowLog.stream = null;
    }

    /** Joins both, alice first; a client asks for the whiteboard once its join is answered. */
    private void joinBoth(String channel) throws Exception {
        alice.join(channel);
        // Op 16 from alice shows her join was answered; waiting up to 10 s for it before bob joins
        // makes hers the first join frame, which the assertions below rely on.
        server.await(f -> f.op == 16 && "alice".equals(f.from), 10000);
        bob.join(channel);
        server.await(f -> f.op == 16 && "bob".equals(f.from), 10000);
    }

    @Test
    public void joinWithConfigCheckPeersKeepAliveAndLeave() throws Exception {
        // The caller's thread is held at the log line after connect, so the connection opens at once.
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("first time to connect")) {
                    // 300000000 ns holds the logging thread for 0.3 s; no logged line is written
                    // anywhere, since println never passes it on.
                    LockSupport.parkNanos(300000000L);
                }
            }
        };
        joinBoth("room");
        // A timeout of 0 expects the frame to have arrived already during joinBoth.
        Frame config = server.await(f -> f.op == 18, 0);
        assertTrue(config.text(0).contains("\"sdkVersion\":\"1.0\""));
        // The first matching join frame is alice's, since she joined first; it carries the channel
        // name and her id.
        Frame join = server.await(f -> f.op == 3 && f.num(13) == 4, 0);
        assertEquals("room", join.str(18));
        assertEquals("alice", join.str(32));
        assertEquals(1, join.num(10));
        SessionPrefs.init(RuntimeEnvironment.getApplication());
        // SessionPrefs has to be initialised with the application before it is read; the stored
        // version shows that the client saved a config version.
        assertEquals("2", SessionPrefs.getString("blink_config_version"));

        // Each client reports the other's peer connection once both are in the channel.
        assertEquals("onPeerConnectionEvent alice alice 1 1 0", bob.await("onPeerConnectionEvent"));
        assertEquals("onPeerConnectionEvent bob bob 1 1 0", alice.await("onPeerConnectionEvent"));
        // Waiting up to 15 s for a further op-3 frame from alice keeps both connections open long
        // enough for the join count below to be meaningful.
        server.await(f -> f.op == 3 && f.num(13) == 3 && "alice".equals(f.from), 15000);
        // Each client joined once: no retry timer dropped an open connection to join again.
        assertEquals(2, server.received.stream().filter(f -> f.op == 3 && f.num(13) == 4).count());
        // Alice sees bob's close as bob's stream stopping.
        bob.close();
        assertEquals("onStreamStopped bob 1", alice.await("onStreamStopped"));
    }

    @Test
    public void offerAnswerAndCandidateBetweenTwoClients() throws Exception {
        joinBoth("call");
        alice.send("bob", new SessionDescription(SessionDescription.Type.OFFER, "v=0 o=alice"));
        // Each description reaches the named peer unchanged, together with the sender's id.
        assertEquals("onSessionDescriptionReceived alice OFFER v=0 o=alice", bob.await("onSessionDescriptionReceived"));
        bob.send("alice", new SessionDescription(SessionDescription.Type.ANSWER, "v=0 o=bob"));
        assertEquals("onSessionDescriptionReceived bob ANSWER v=0 o=bob", alice.await("onSessionDescriptionReceived"));
        // The candidate's mid, index and text reach bob in the same order.
        alice.send("bob", new IceCandidate("audio", 0, "candidate:1 1 udp 1 127.0.0.1 5000 typ host"));
        assertEquals("onIceCandidateReceived alice audio 0 candidate:1 1 udp 1 127.0.0.1 5000 typ host",
                bob.await("onIceCandidateReceived"));
        // Each relayed message is answered with its server key.
        server.await(f -> f.op == (byte) 0x80 && "bob".equals(f.from) && String.valueOf(f.str(4)).endsWith("-standin"),
                5000);
    }

    @Test
    public void applyAndChannelAnswer() throws Exception {
        joinBoth("stage");
        // The apply reaches bob as onApply, while alice reports a round-trip measurement.
        alice.apply(1);
        assertEquals("onApply alice 1", bob.await("onApply"));
        assertEquals("onRttMeasured 1 0", alice.await("onRttMeasured"));
        bob.answer("alice", Constants.EventType.DegradeToObserver.value, 0, Constants.ActionType.Accept.value);
        // The empty second field shows up as a double space in the callback string.
        assertEquals("onChannelAnswer bob  2 -1 1", alice.await("onChannelAnswer"));
        // The observer flag is set asynchronously, so it is polled up to 100 times at 20 ms
        // intervals, about 2 s, before the assertion.
        for (int i = 0; i < 100 && !bob.observer(); i++) {
            Thread.sleep(20);
        }
        assertTrue(bob.observer());
    }

    @Test
    public void roleChangeManageActionAndLeave() throws Exception {
        joinBoth("stage");
        alice.changeRole("bob", 1);
        assertEquals("onRoleChange alice bob 1", bob.await("onRoleChange"));
        // Alice's encoder status callback follows her role change request.
        assertEquals("onEncoderStatus 1 0", alice.await("onEncoderStatus"));
        alice.manage("bob", 1, 2);
        assertEquals("onManageAction alice bob 1 2", bob.await("onManageAction"));
        assertEquals("onTrackAdded bob 2 0", alice.await("onTrackAdded"));
        // Bob sees alice leaving as alice's stream stopping.
        alice.leave();
        assertEquals("onStreamStopped alice 1", bob.await("onStreamStopped"));
    }

    @Test
    public void aRefusedJoinIsBroadcastWithItsMappedCode() throws Exception {
        // Collects the code extra of each event_connection_failed broadcast; a 0 would mean the
        // extra was absent.
        final List<Integer> codes = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra("code", 0));
            }
        }, new IntentFilter("event_connection_failed"));
        // The server answers joins with this code, refusing them.
        server.joinCode = (byte) 0x85;
        alice.join("room");
        // LocalBroadcastManager delivers through the main looper, so the looper is idled on each
        // pass, for up to 250 passes of 20 ms (about 5 s), until a code arrives.
        for (int i = 0; i < 250 && codes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one broadcast arrived, and its 133 is 0x85 read as unsigned, not the signed
        // byte's -123.
        assertEquals("[133]", codes.toString());
    }
}
