/*
 * Gives each test client its own copy of the engine. create builds a class loader that defines
 * every com.taldato class afresh from the parent's class files, except EngineClient itself, and
 * constructs Peer through it. The engine's statics are therefore separate per client, while
 * callers hold the shared interface type. Peer sets its copy's statics, records every
 * SignalingListener call as a text line, and forwards each action to its SignalTransferManager. A
 * test acts on a client and then blocks in await until a matching line is recorded.
 */
package com.taldato.bailingvideo;

import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.taldato.bailingvideo.engine.binstack.util.TaskExecutor;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.signal.ApplyRequestTask;
import com.taldato.bailingvideo.engine.signal.SendIceCandidateTask;
import com.taldato.bailingvideo.engine.signal.SendSdpTask;
import com.taldato.bailingvideo.engine.signal.SignalTransferManager;
import com.taldato.bailingvideo.engine.signal.SignalingListener;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One signalling client of the engine, as an app would drive it, for the tests and the example.
 * The engine keeps its client in process-wide statics (BinClient.getDefault(), EngineContext), one
 * per app process, so each client loads the engine in a class loader of its own: two clients are
 * two app processes talking to one server.
 */
public interface EngineClient {
    void join(String channel);

    void send(String to, Object descriptionOrCandidate);

    void apply(int index);

    void answer(String uid, int index, int type, int status);

    void changeRole(String uid, int index);

    void manage(String uid, int index, int type);

    void leave();

    /** Waits up to 20 s for a listener call whose text starts with event, and returns the text. */
    String await(String event) throws InterruptedException;

    boolean observer();

    void close();

    static EngineClient create(String user, String serverUrl) throws Exception {
        ClassLoader own = new ClassLoader(EngineClient.class.getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // EngineClient stays with the parent so that the cast in create succeeds, because
                // a copy defined here would be a different type. Peer is named EngineClient$Peer,
                // so it is defined here.
                if (!name.startsWith("com.taldato.") || name.equals(EngineClient.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                Class<?> c = findLoadedClass(name);
                if (c != null) {
                    return c;
                }
                // A name with no class file gives a null stream, whose read throws
                // NullPointerException. That case and an I/O failure both surface as
                // ClassNotFoundException.
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int r; (r = in.read(buf)) > 0; ) {
                        bytes.write(buf, 0, r);
                    }
                    return defineClass(name, bytes.toByteArray(), 0, bytes.size());
                } catch (IOException | NullPointerException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Peer is reached by name and reflection, because writing new Peer here would use the
        // parent's copy and the statics every client shares.
        return (EngineClient) own.loadClass(Peer.class.getName()).getConstructor(String.class, String.class)
                .newInstance(user, serverUrl);
    }

    /** The client of one app process. */
    class Peer implements EngineClient {
        private final String user;
        private final SignalTransferManager manager;
        /**
         * Copy-on-write because engine threads add lines while await iterates the list on the test
         * thread.
         */
        private final List<String> events = new CopyOnWriteArrayList<>();

        public Peer(String user, String serverUrl) {
            this.user = user;
            // These are static fields of this loader's copies of the engine classes, so each Peer
            // sets its own values without touching another client's.
            EngineContext.appContext = RuntimeEnvironment.getApplication();
            EngineContext.EngineSettings.userID = user;
            SignalTransferManager.serverUrl = serverUrl;
            // Each call becomes one line: the method name, then each argument. A
            // SessionDescription is written as its type and description, and an
            // IceCandidate("audio", 0, "x") as "audio 0 x".
            SignalingListener listener = (SignalingListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{SignalingListener.class}, (proxy, method, args) -> {
                        StringBuilder text = new StringBuilder(method.getName());
                        for (Object arg : args == null ? new Object[0] : args) {
                            if (arg instanceof SessionDescription) {
                                SessionDescription sdp = (SessionDescription) arg;
                                arg = sdp.type + " " + sdp.description;
                            } else if (arg instanceof IceCandidate) {
                                IceCandidate c = (IceCandidate) arg;
                                arg = c.sdpMid + " " + c.sdpMLineIndex + " " + c.sdp;
                            }
                            text.append(' ').append(arg);
                        }
                        events.add(text.toString());
                        // Object methods such as toString, which are recorded as lines too, are
                        // answered by the Peer; every listener method gets null.
                        return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : null;
                    });
            manager = new SignalTransferManager(listener, new TaskExecutor());
        }

        @Override
        public void join(String channel) {
            // The user name fills both leading arguments and yields the token, e.g. "token-bob"
            // for bob.
            manager.joinChannel(user, user, "token-" + user, channel);
        }

        @Override
        public void send(String to, Object descriptionOrCandidate) {
            // Anything that is not an IceCandidate is cast to SessionDescription, so another type
            // throws ClassCastException on the caller's thread before any task is queued.
            manager.executor.execute(descriptionOrCandidate instanceof IceCandidate
                    ? new SendIceCandidateTask(manager, to, (IceCandidate) descriptionOrCandidate)
                    : new SendSdpTask(manager, (SessionDescription) descriptionOrCandidate, to));
        }

        @Override
        public void apply(int index) {
            manager.executor.execute(new ApplyRequestTask(manager, index));
        }

        @Override
        public void answer(String uid, int index, int type, int status) {
            manager.sendChannelAnswer(uid, index, type, status);
        }

        @Override
        public void changeRole(String uid, int index) {
            manager.sendRoleChange(uid, index);
        }

        @Override
        public void manage(String uid, int index, int type) {
            manager.sendManageAction(uid, index, type);
        }

        @Override
        public void leave() {
            manager.channelBroker.leave();
        }

        @Override
        public String await(String event) throws InterruptedException {
            // Polls every 20 ms for 20 s and rescans the whole list each time. A line recorded
            // before the call still matches, and the earliest prefix match is returned, so
            // awaiting one event twice gives the same line.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                for (String e : events) {
                    if (e.startsWith(event)) {
                        return e;
                    }
                }
            }
            throw new AssertionError(user + " got no " + event + "; got " + events);
        }

        @Override
        public boolean observer() {
            // Reads this loader's copy of the static role, so it reports this client's role only.
            return EngineContext.EngineSettings.userRole == Constants.UserRole.Blink_User_Observer;
        }

        @Override
        public void close() {
            manager.channelBroker.stopKeepAlive();
            manager.disconnectSocket();
        }
    }
}
