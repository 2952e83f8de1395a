package com.taldato.bailingvideo;

import android.app.Application;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.io.PrintStream;

import standin.SignalServer;

/**
 * The signalling engine's example (README): two clients join one channel on the stand-in server
 * and exchange an offer, an answer and an ICE candidate, printing what each one is told.
 * Run: mvn -q test -Dtest=EngineExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineExample {

    @Test
    public void run() throws Exception {
        PrintStream out = System.out;
        // The engine prints every transaction to standard output; muted so that the example's lines show.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
            }
        }));
        try (SignalServer server = SignalServer.start(false)) {
            out.println("stand-in signalling server on " + server.address());
            EngineClient alice = EngineClient.create("alice", server.address());
            EngineClient bob = EngineClient.create("bob", server.address());

            alice.join("room");
            server.await(f -> f.op == 16 && "alice".equals(f.from), 10000);
            out.println("alice joined \"room\" (config checked, join answered)");
            bob.join("room");
            out.println("bob joined and was told of " + bob.await("onPeerConnectionEvent"));
            out.println("alice was told of " + alice.await("onPeerConnectionEvent"));

            alice.send("bob", new SessionDescription(SessionDescription.Type.OFFER, "v=0 o=alice 1 1 IN IP4 127.0.0.1"));
            out.println("bob got the offer: " + bob.await("onSessionDescriptionReceived"));
            bob.send("alice", new SessionDescription(SessionDescription.Type.ANSWER, "v=0 o=bob 2 2 IN IP4 127.0.0.1"));
            out.println("alice got the answer: " + alice.await("onSessionDescriptionReceived"));
            alice.send("bob", new IceCandidate("audio", 0, "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host"));
            out.println("bob got the candidate: " + bob.await("onIceCandidateReceived"));

            bob.leave();
            out.println("bob left; alice was told " + alice.await("onStreamStopped"));
            bob.close();
            alice.close();
        } finally {
            System.setOut(out);
        }
    }
}
