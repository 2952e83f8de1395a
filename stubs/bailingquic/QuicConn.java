// Stand-in for outside code: the QUIC transport library "bailingquic" (not served by any registry).
// It carries the stream's bytes over a local TCP connection to "host:port", so the engine's QUIC
// path runs against the signalling stand-in's TCP port.
package bailingquic;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

public class QuicConn implements IConn {
    /**
     * One write takes at most this many bytes, as a flow-controlled stream may.
     */
    static final int MAX_WRITE = 1200;

    private String id;
    private IConnCallback callback;
    private Socket socket;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void registerCallback(IConnCallback callback) {
        this.callback = callback;
    }

    /**
     * Connects to "host:port", reports onConnected, then delivers each read through onDataReceived
     * on a reader thread, and onDisconnected at its end.
     */
    public void connect(String address) throws Exception {
        int colon = address.lastIndexOf(':');
        socket = new Socket();
        socket.connect(new InetSocketAddress(address.substring(0, colon),
                Integer.parseInt(address.substring(colon + 1))), 10000);
        socket.setTcpNoDelay(true);
        callback.onConnected(this);
        final InputStream in = socket.getInputStream();
        new Thread("QuicConnReader") {
            @Override
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    for (int r; (r = in.read(buf)) != -1; ) {
                        callback.onDataReceived(QuicConn.this, Arrays.copyOf(buf, r));
                    }
                } catch (Exception ignored) {
                }
                callback.onDisconnected(QuicConn.this);
            }
        }.start();
    }

    /**
     * Sends the first bytes of data, at most MAX_WRITE, and returns how many were sent.
     */
    public long write(byte[] data) throws Exception {
        int n = Math.min(data.length, MAX_WRITE);
        socket.getOutputStream().write(data, 0, n);
        return n;
    }

    public void disconnect() {
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }
}
