// Stand-in for outside code: the signalling server of the engine com.taldato.bailingvideo, in memory
// on 127.0.0.1, over TCP or over TLS with a self-signed certificate made at start, plus the
// sniffer's UDP responder. It answers config, join (listing the peers), keep-alive and the sniffer
// list, relays offers, answers, candidates and channel requests to the named peer, and notifies
// joins and leaves.
package standin;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SignalServer implements Closeable {
    /** The reply code to joins: 0x80 accepts, another negative code refuses. */
    public volatile byte joinCode = (byte) 0x80;
    /** While set, requests are recorded and get no reply. */
    public volatile boolean silent;
    /** Above 0, each message is written in pieces of this many bytes. */
    public volatile int chunk;
    /** Every message received, in order. */
    public final List<Frame> received = new CopyOnWriteArrayList<>();
    /** The TLS certificate (DER), null for plain TCP. */
    public byte[] certificate;

    private final ServerSocket server;
    private final DatagramSocket udp;
    private final Map<String, List<Peer>> channels = new HashMap<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final AtomicLong keys = new AtomicLong();

    private static final class Peer {
        final OutputStream out;
        String user;
        String name;
        String channel;
        long type;
        long talkType;

        Peer(OutputStream out) {
            this.out = out;
        }
    }

    private SignalServer(boolean tls) throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        server = tls ? selfSigned().getServerSocketFactory().createServerSocket(0, 50, local)
                : new ServerSocket(0, 50, local);
        udp = new DatagramSocket(0, local);
    }

    public static SignalServer start(boolean tls) throws Exception {
        final SignalServer s = new SignalServer(tls);
        daemon(() -> {
            try {
                while (true) {
                    Socket socket = s.server.accept();
                    s.sockets.add(socket);
                    daemon(() -> s.serve(socket));
                }
            } catch (IOException closed) {
            }
        });
        daemon(s::answerProbes);
        return s;
    }

    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Waits up to millis for a received message that matches. */
    public Frame await(Predicate<Frame> match, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; ; Thread.sleep(20)) {
            for (Frame f : received) {
                if (match.test(f)) {
                    return f;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the server got no such message");
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        udp.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    private SSLContext selfSigned() throws Exception {
        File dir = Files.createTempDirectory("standin").toFile();
        File store = new File(dir, "server.p12");
        char[] pass = "standin".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "standin", "-keyalg", "EC", "-keysize", "256", "-dname", "CN=127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin")
                .redirectErrorStream(true).start();
        while (keytool.getInputStream().read() != -1) {
            // drained
        }
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        store.delete();
        dir.delete();
        certificate = keys.getCertificate("standin").getEncoded();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void serve(Socket socket) {
        Peer me = null;
        try {
            socket.setTcpNoDelay(true);
            me = new Peer(socket.getOutputStream());
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                Frame f = Frame.read(in);
                f.from = me.user;
                received.add(f);
                if (!silent && f.op >= 0) {
                    handle(me, f);
                }
            }
        } catch (IOException end) {
            if (me != null) {
                leave(me);
            }
        }
    }

    private void handle(Peer me, Frame f) throws IOException {
        long event = f.num(13);
        Frame reply = new Frame(0x80).put(4, f.get(4));
        switch (f.op) {
            case 18: // config check
                reply.put(21, "2").body("{\"h264Profile\":\"baseline\"}");
                break;
            case 3: // channel: 4 join, 3 keep-alive, 2 leave
                if (event == 4 && joinCode != (byte) 0x80) {
                    reply = new Frame(joinCode).put(4, f.get(4));
                } else if (event == 4) {
                    reply.body(join(me, f));
                } else if (event == 2) {
                    leave(me);
                }
                break;
            case 16: // whiteboard address
                reply.body("http://127.0.0.1/board?channel=" + f.str(18));
                break;
            case 2: // offer (h10 1), answer (2) or candidate (3) for the peer in h2
                Frame relay = new Frame(2).put(10, f.num(10)).put(18, f.str(18)).put(1, me.user);
                relay.bodies.addAll(f.bodies);
                notify(me, f.str(2), relay);
                break;
            case 17: // channel management: 1 role change, 2 apply, 3 manage, 4 answer
                Frame notice = new Frame(17).put(13, event).put(1, me.user).put(2, f.get(2))
                        .put(22, f.get(22)).put(10, f.get(10)).put(19, f.get(19));
                notify(me, f.str(2), notice);
                break;
            case 6: // sniffer: 3 list, 1 report
                if (event == 3) {
                    reply.body("[{\"IP\":\"127.0.0.1\",\"Port\":\"" + udp.getLocalPort()
                            + "\",\"Interval\":\"1\",\"Count\":\"1\",\"PayloadSize\":\"56\"}]");
                }
                break;
            default:
                break;
        }
        send(me, reply);
    }

    private String join(Peer me, Frame f) throws IOException {
        me.user = f.has(32) ? f.str(32) : f.text(0);
        me.name = f.str(29);
        me.channel = f.str(18);
        me.type = f.has(10) ? f.num(10) : 1;
        me.talkType = f.has(22) ? f.num(22) : 1;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Peer p : members(me.channel)) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", p.user);
            user.put("type", p.type);
            user.put("talktype", p.talkType);
            user.put("screenSharingStatus", 0);
            user.put("userName", p.name);
            list.add(user);
            send(p, new Frame(4).put(13, 1).put(-5, me.user).put(29, me.name).put(10, me.type).put(22, me.talkType));
        }
        synchronized (channels) {
            channels.computeIfAbsent(me.channel, c -> new CopyOnWriteArrayList<>()).add(me);
        }
        return new Gson().toJson(list);
    }

    private void leave(Peer me) {
        synchronized (channels) {
            if (me.channel == null || !channels.get(me.channel).remove(me)) {
                return;
            }
        }
        for (Peer p : members(me.channel)) {
            try {
                send(p, new Frame(4).put(13, 2).put(-5, me.user).put(10, me.type));
            } catch (IOException gone) {
            }
        }
    }

    private List<Peer> members(String channel) {
        synchronized (channels) {
            List<Peer> list = channels.get(channel);
            return list == null ? new ArrayList<Peer>() : new ArrayList<>(list);
        }
    }

    /** Sends a server request to the peer named to, or to every other member when to is null. */
    private void notify(Peer me, String to, Frame request) throws IOException {
        for (Peer p : members(me.channel)) {
            if (p != me && (to == null || to.equals(p.user))) {
                send(p, request);
            }
        }
    }

    private void send(Peer p, Frame f) throws IOException {
        if (f.op >= 0 && !f.has(4)) {
            f.put(4, keys.incrementAndGet() + "-standin");
        }
        byte[] b = f.encode();
        int step = chunk > 0 ? chunk : b.length;
        synchronized (p.out) {
            for (int i = 0; i < b.length; i += step) {
                p.out.write(b, i, Math.min(step, b.length - i));
                p.out.flush();
                if (chunk > 0) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    private void answerProbes() {
        byte[] ok = "{\"code\":0}".getBytes();
        try {
            while (true) {
                DatagramPacket probe = new DatagramPacket(new byte[1024], 1024);
                udp.receive(probe);
                udp.send(new DatagramPacket(ok, ok.length, probe.getSocketAddress()));
            }
        } catch (IOException closed) {
        }
    }

    private static void daemon(Runnable task) {
        Thread t = new Thread(task, "standin");
        t.setDaemon(true);
        t.start();
    }
}
