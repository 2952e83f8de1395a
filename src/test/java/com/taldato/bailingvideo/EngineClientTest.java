/*
 * Robolectric tests that drive the process-wide default BinClient against SignalServer instances
 * over TCP, pinned TLS and QUIC. The connection listener and the broker callback put short strings
 * such as "open", "close", "error", "response 2" and "timeout" on one blocking queue. Each test
 * polls that queue with a time limit and asserts the order. check runs one full round of connect,
 * request, outcome and disconnect, and confirms on the server side that the body arrived intact.
 * @After disconnects and restores TCP, because the client and the setting outlive each test.
 */
package com.taldato.bailingvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taldato.bailingvideo.engine.binstack.broker.BaseBroker;
import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.socket.CertificateProvider;
import com.taldato.bailingvideo.engine.binstack.socket.ConnectionListener;
import com.taldato.bailingvideo.engine.binstack.socket.MessageDispatcher;
import com.taldato.bailingvideo.engine.binstack.socket.TransactionListener;
import com.taldato.bailingvideo.engine.binstack.transaction.BrokerCallback;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.context.EngineContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.Frame;
import standin.SignalServer;

/** The client connects over TCP, pinned TLS and the QUIC stand-in; requests, responses, faults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineClientTest {
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * BinClient.getDefault() is one object for the whole process, not one per test instance, so
     * every test must leave it disconnected.
     */
    private final BinClient client = BinClient.getDefault();
    private final byte[] sdp = new byte[5000];

    private final ConnectionListener connection = new ConnectionListener() {
        public void onOpen() {
            events.add("open");
        }

        public void onClose() {
            events.add("close");
        }

        public void onError() {
            events.add("error");
        }
    };

    /** Hands each response to its transaction, as the engine's managers do. */
    private final TransactionListener responses = message -> {
        // The transaction is looked up by the response's key, the same key its request was sent
        // with.
        Transaction tx = client.socket.getTransactionManager().getTransaction(message.getKey());
        MessageDispatcher.dispatch(message.asResponse(), tx);
        tx.cancel();
    };

    private final BrokerCallback callback = new BrokerCallback() {
        public void onResponse(Transaction tx) {
            // The outcome carries header 21 of the response as text, e.g. "response 2" when the
            // server sends 2.
            events.add("response " + tx.response.findHeader((byte) 21).getString());
        }

        public void onTimeout(Transaction tx) {
            events.add("timeout");
        }

        public void onError(Transaction tx) {
            events.add("failed");
        }
    };

    @After
    public void disconnect() {
        client.disconnect(false);
        // Tests that switch to QUIC change this static setting, so it is restored for whatever
        // runs next.
        EngineContext.EngineSettings.transportType = Constants.TransportType.TCP;
    }

    /**
     * Trusts only this server's certificate; pinning another server's certificate is what makes
     * the refusal test fail to connect.
     */
    private static CertificateProvider pin(SignalServer server) {
        return new CertificateProvider(new ByteArrayInputStream(server.certificate), "", "");
    }

    /** Connects, sends a config check with a 5000-byte body and returns its outcome. */
    private String check(SignalServer server, CertificateProvider pin, int seconds) throws Exception {
        client.connect("127.0.0.1", server.port(), connection, responses, pin);
        assertEquals("open", events.poll(10, TimeUnit.SECONDS));
        for (int i = 0; i < sdp.length; i++) {
            // The values i % 251 repeat 0..250, a cycle that lines up neither with 256 nor with a
            // 1200-byte write. A lost, repeated or reordered piece therefore changes the bytes
            // compared at the end. Over QUIC the 5000-byte body alone takes at least five writes
            // (4 × 1200 + 200).
            sdp[i] = (byte) (i % 251);
        }
        Request request = BaseBroker.newPacket((byte) 18, 1L);
        request.addBodyBytes(sdp);
        Transaction tx = client.createRequest(request, callback);
        // A request made meanwhile on the other client, here while it is down, leaves this one alone.
        BinClient.getSecondary().createRequest(new Request((byte) 6), null);
        tx.sendRequest();
        // Gives null rather than an exception when nothing arrives in time, so the caller's
        // equality assert reports it.
        String outcome = events.poll(seconds, TimeUnit.SECONDS);
        // Compares on the server side too, so a body corrupted in transit is caught even when a
        // response still comes back.
        assertArrayEquals(sdp, server.await(f -> f.op == 18, 5000).bodies.get(0));
        // Cleared so that the next check waits for its own frame, not this one.
        server.received.clear();
        client.disconnect(false);
        return outcome;
    }

    @Test
    public void requestAndResponseOverTcpTlsAndQuic() throws Exception {
        try (SignalServer tcp = SignalServer.start(false); SignalServer tls = SignalServer.start(true)) {
            assertEquals("response 2", check(tcp, null, 5));
            assertEquals("response 2", check(tls, pin(tls), 5));
            // The QUIC stand-in takes at most 1200 bytes a write, so the body goes in pieces.
            EngineContext.EngineSettings.transportType = Constants.TransportType.QUIC;
            assertEquals("response 2", check(tcp, null, 5));
        }
    }

    @Test
    public void splitReadsAndTimeouts() throws Exception {
        try (SignalServer server = SignalServer.start(false)) {
            server.chunk = 1;
            assertEquals("response 2", check(server, null, 5));
            server.silent = true;
            long start = System.currentTimeMillis();
            assertEquals("timeout", check(server, null, 20));
            // More than 10 s passed, yet the 20 s poll still got "timeout", so the request's time
            // limit lies roughly between the two.
            assertTrue(System.currentTimeMillis() - start > 10000);
        }
    }

    @Test
    public void aServerWithAnotherCertificateIsRefused() throws Exception {
        try (SignalServer server = SignalServer.start(true); SignalServer other = SignalServer.start(true)) {
            client.connect("127.0.0.1", server.port(), connection, responses, pin(other));
            assertEquals("error", events.poll(10, TimeUnit.SECONDS));
            // Waits so that any late event would already be queued, then requires none. The
            // refused connection neither opens nor reports close, and the server received no
            // message.
            Thread.sleep(200);
            assertTrue(events.isEmpty());
            assertTrue(server.received.isEmpty());
        }
    }

    @Test
    public void aDroppedConnectionIsClosedThenSendsFailAndAConnectReportsAnError() throws Exception {
        // Covers every transport type with and without TLS, using a fresh server each pass because
        // the previous one is closed below.
        for (Constants.TransportType type : Constants.TransportType.values()) {
            for (boolean tls : new boolean[]{false, true}) {
                EngineContext.EngineSettings.transportType = type;
                SignalServer server = SignalServer.start(tls);
                client.connect("127.0.0.1", server.port(), connection, responses, tls ? pin(server) : null);
                assertEquals("open", events.poll(10, TimeUnit.SECONDS));
                // Connecting again while connected leaves the connection as it is.
                client.socket.connect("127.0.0.1", server.port());
                assertTrue(client.isConnected() && !client.socket.isConnecting());
                // Once a message has arrived the server holds the connection, and closes it.
                server.silent = true;
                assertTrue(client.socket.send(new Request((byte) 3)));
                server.await(f -> f.op == 3, 5000);
                server.close();
                // The assert message names the case, e.g. "QUIC tls true", when one combination
                // fails.
                assertEquals(type + " tls " + tls, "close", events.poll(10, TimeUnit.SECONDS));
                assertFalse(client.isConnected());
                assertFalse(client.socket.send(new Request((byte) 3)));
                // Connecting to the now closed port must report "error" and leave no connect in
                // progress.
                client.socket.connect("127.0.0.1", server.port());
                assertEquals("error", events.poll(10, TimeUnit.SECONDS));
                assertFalse(client.socket.isConnecting());
                client.disconnect(false);
            }
        }
    }
}
