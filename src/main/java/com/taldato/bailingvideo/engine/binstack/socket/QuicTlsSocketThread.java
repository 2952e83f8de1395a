/*
 * A client connection that runs on its own thread. It uses TLS over a socket when a
 * CertificateProvider is given, and a QUIC connection when the provider is null. connect stores
 * the address and starts the thread. run then either does the TLS handshake and starts a read
 * thread, or creates a QuicConn and registers callbacks. Incoming bytes pass through MessageParser
 * to the TransactionListener, outgoing messages go through send, and the ConnectionListener hears
 * onOpen, onClose or onError. The connected and connecting flags are shared by the caller, this
 * thread, the read thread and the QUIC callbacks, and they decide what close reports.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

import bailingquic.IConn;
import bailingquic.IConnCallback;
import bailingquic.QuicConn;

import com.taldato.bailingvideo.engine.binstack.codes.Message;
import com.taldato.bailingvideo.engine.binstack.codes.MessageParser;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.transaction.TransactionManager;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class QuicTlsSocketThread extends Thread implements Connection {
    private static String TAG = "BinSocket";

    // ===========================================================
    // Fields
    // ===========================================================
    private volatile boolean connected;

    private TransactionManager writer;

    MessageParser decoder;

    private SendThread sender;

    private ConnectionListener listener;

    /**
     * True from connect until the connection opens or close runs. close reports onError only while
     * this is true.
     */
    private volatile boolean connecting;

    private boolean pending;

    /**
     * Fixed in the constructor: true exactly when a CertificateProvider was passed. Every
     * mode-dependent method branches on it to choose TLS or QUIC.
     */
    private Boolean useSsl;

    private String host;

    private int port;

    private int selectTimeout = 0;

    TransactionListener messageListener;

    // ssl
    SSLSocket sslSocket;
    CertificateProvider certificateProvider;
    /**
     * The pinned certificate, fetched from the provider at the first server check and reused by
     * later handshakes.
     */
    X509Certificate certificate;
    /**
     * The thread that reads the TLS socket. A new one is created only when none exists or the
     * previous one has ended.
     */
    Thread readThread;

    /**
     * Used only in QUIC mode. It is null before run, and again after a matching onDisconnected, a
     * failed connect, or a close while connected.
     */
    private QuicConn quicConn;

    // ===========================================================
    // Constructors
    // ===========================================================

    public QuicTlsSocketThread(ConnectionListener listener, TransactionListener messageListener, CertificateProvider certificateProvider) {
        super();
        this.setName("CinSocketThread");
        this.decoder = new MessageParser();
        this.listener = listener;
        this.sender = new SendThread(this);
        this.writer = new TransactionManager(this);
        // The transaction manager starts at construction, before any connect. The sender starts
        // only once run begins.
        this.writer.start();
        this.messageListener = messageListener;
        this.connecting = false;
        this.pending = false;
        // Any non-null provider selects TLS. With a null provider the QUIC path is used, and
        // certificateProvider stays null.
        if (certificateProvider != null) {
            this.certificateProvider = certificateProvider;
            this.useSsl = true;
        } else {
            this.useSsl = false;
        }
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final TransactionManager getTransactionManager() {
        return writer;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final void connect(String host, int port) {
        BlinkLog.d("-x-x------ Socket connect : SSL : " + useSsl);
        // A Thread starts only once: a connect after a close throws IllegalThreadStateException in
        // startConnect, and the catch closes to report onError.
        if (useSsl) {
            // A socket that is connected or still connecting makes a repeat call a no-op.
            if (connected || connecting)
                return;
            this.host = host;
            this.port = port;
            this.connecting = true;

            try {
                startConnect();
            } catch (Exception ex) {
                ex.printStackTrace();
                close();
            }
        } else {
            // In QUIC mode the flags are checked only while a QuicConn exists. After quicConn has
            // been cleared, a repeat connect goes on to startConnect.
            if (this.quicConn != null && (this.isConnected() || this.isConnecting())) {
                BlinkLog.e(TAG, "_quicConn != null && (isConnected() || isConnecting())  return!!!!");
                return;
            }

            this.host = host;
            this.port = port;
            this.connecting = true;
            try {
                startConnect();
            } catch (Exception ex) {
                ex.printStackTrace();
                close();
            }
        }
    }


    private void startConnect() throws IOException {
        selectTimeout = 10000;
        // run executes on this new thread, so connect returns before the connection exists. The
        // outcome arrives later through the listener.
        this.start();
    }

    private void connectTls() {
        try {
            // The server is accepted only if its first certificate is within its validity dates
            // and equals the provider's certificate. The server is checked against that one pinned
            // certificate, not against a chain of issuers.
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    // Here the received Certificate is compared against the Certificate from the provider.
                    try {
                        certs[0].checkValidity(); // Test Certificate dates validation
                        // If the provider returns null, equals is false and the server is
                        // rejected.
                        if (certificate == null)
                            certificate = certificateProvider.getCertificate();

                        if (!certs[0].equals(certificate)) {
                            throw new CertificateException("Certificate not valid or trusted."); // The Certificates are different
                        }
                    } catch (Exception e) {
                        // Any failure, including an empty chain that makes certs[0] throw, becomes
                        // the same CertificateException. That exception makes startHandshake fail.
                        throw new CertificateException("Certificate not valid or trusted.");
                    }
                }
            }};

            // Create the SSL Context for the specified algorithm
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // createSocket with no arguments gives an unconnected socket, which is connected to
            // host and port just below.
            sslSocket = (SSLSocket) sc.getSocketFactory().createSocket();
            sslSocket.setKeepAlive(true);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
            sslSocket.connect(inetSocketAddress);
            // The handshake runs checkServerTrusted. If it throws, the outer catch calls close
            // while connecting is still true, so the listener gets onError rather than onClose.
            sslSocket.startHandshake();
            // The flags change before notifyConnected, so a listener that sends from onOpen
            // already sees the connection as open.
            connecting = false;
            connected = true;
            // Notfiy the connection is opened
            notifyConnected();
            //自定义readThread,去read数据
            if (readThread == null || !readThread.isAlive()) {
                readThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int r;
                            // The 16 KB buffer is reused for every read, and parse is given only
                            // the r bytes that the read filled.
                            byte[] buf = new byte[16 * 1024];
                            // read returns -1 at end of stream, which ends this thread and
                            // closes the connection.
                            while ((r = sslSocket.getInputStream().read(buf)) != -1) {
                                if (r > 0) {
                                    LinkedList<Message> messages = decoder.parse(buf, r);
                                    if (messages != null) {
                                        for (Message message : messages) {
                                            // Notify the listener we got a new message!
                                            messageListener.onMessage(message);
                                        }
                                    }
                                }
                            }
                            close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            close();
                        }
                    }
                });
                readThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }


    @Override
    public void run() {
        // In TLS mode the connect happens on this thread, and the sender starts after connectTls
        // returns. In QUIC mode the outcome comes back through the callbacks registered below.
        if (useSsl) {
            connectTls();
            sender.start();
        } else {
            quicConn = new QuicConn();
            quicConn.setId(String.valueOf((int) (Math.random())));
            // In QUIC mode the sender starts before the connection is open. Until onConnected sets
            // connected, send fails in writeBuffer and returns false.
            sender.start();
            quicConn.registerCallback(new IConnCallback() {
                @Override
                public void onConnected(IConn conn) {
                    BlinkLog.e(TAG, "quic onConnected");
                    connecting = false;
                    connected = true;
                    // Notfiy the connection is opened
                    notifyConnected();
                }

                @Override
                public void onDataReceived(IConn conn, byte[] bytes) {
                    try {
                        BlinkLog.e(TAG, "quic onDataReceived--- bytes:\n " + bytes);
                        // Each callback delivers one byte array, so its whole length is parsed. A
                        // parse error is printed and only that chunk is lost.
                        LinkedList<Message> messages = decoder.parse(bytes, bytes.length);
                        if (messages != null) {
                            for (Message message : messages) {
                                messageListener.onMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDisconnected(IConn conn) {
                    BlinkLog.e(TAG, "quic onDisconnected");
                    // Only a disconnect of the current connection, matched by id, clears the state
                    // and reports onClose. Callbacks from any other connection are ignored.
                    if (quicConn != null && quicConn.getId().equals(conn.getId())) {
                        BlinkLog.e(TAG, "");
                        connected = false;
                        quicConn = null;
                        disconnect();
                    }
                }
            });
            try {
                BlinkLog.e(TAG, "quic start to connect!");
                quicConn.connect(host + ":" + port);
            } catch (Exception e) {
                // A failed connect clears quicConn and reports onClose through disconnect.
                // connecting stays true, and the null quicConn lets the guard in connect pass
                // again.
                quicConn = null;
                disconnect();

                e.printStackTrace();
                BlinkLog.e(TAG, "exception:" + e.getMessage());
            }
        }
    }


    @Override
    public void close() {
        // The socket is closed first, which makes a read thread blocked in read throw and call
        // close again. By then both flags are false, so the listener hears only once.
        if (useSsl) {
            try {
                sslSocket.close();
                // An open connection reports onClose. The connecting block below handles a
                // connection that never opened and reports onError. Both paths shut down the
                // writer and the sender.
                if (connected) {
                    connected = false;
                    writer.close();
                    sender.shutdown();
                    quicConn = null;
                    disconnect();
                }

                // Close connecting socket and send stop
                if (connecting) {
                    connecting = false;
                    if (writer != null) {
                        writer.close();
                    }
                    if (sender != null) {
                        sender.shutdown();
                    }
                    if (listener != null)
                        listener.onError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (connected) {
                    connected = false;
                    // The QUIC connection is told to disconnect before the writer and sender stop,
                    // while quicConn is still set.
                    quicConn.disconnect();
                    writer.close();
                    sender.shutdown();
                    quicConn = null;
                    disconnect();
                }

                // Close connecting socket and send stop
                if (connecting) {
                    // This covers a close during the connect phase, for example after connect()
                    // caught an exception from startConnect.
                    connecting = false;
                    if (writer != null) {
                        writer.close();
                    }
                    if (sender != null) {
                        sender.shutdown();
                    }
                    if (listener != null)
                        listener.onError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void sendTransaction(Transaction transaction) {
        // The transaction is handed to the SendThread created for this connection, and the method
        // returns without waiting.
        sender.enqueue(transaction);
    }

    @Override
    public synchronized boolean send(Message message) {
        if (useSsl) {
            if (message.hasHeader((byte) 13)) {
                message.findHeader((byte) 13).getLong();
            }

            byte[] msg = message.encode().array();
            // Reconnects lazily on the caller's thread, then reports what writeBytes reports.
            if (sslSocket == null || !connected)
                connectTls();
            return writeBytes(msg);
        } else {
            if (message.hasHeader((byte) 13)) {
                message.findHeader((byte) 13).getLong();
            }
            BlinkLog.w(TAG, "quic send Message : " + message.toString());
            ByteBuffer buffer = message.encode();

            // quicConn.write may accept only part of the bytes, so this loops until the buffer is
            // drained. It stops with false as soon as writeBuffer fails.
            while (buffer.hasRemaining()) {
                if (!writeBuffer(buffer)) {
                    return false;
                }
            }
            buffer.position();
        }
        return true;
    }

    private boolean writeBytes(byte[] bytes) {
        try {
            // If there is no socket or the connection isn't marked connected, nothing is written
            // and false is returned. A write error closes the connection, and close notifies the
            // listener.
            if (sslSocket != null && connected) {
                sslSocket.getOutputStream().write(bytes);
                sslSocket.getOutputStream().flush();
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.close();
            return false;
        }
        return true;
    }


    private boolean writeBuffer(ByteBuffer buffer) {
        try {
            // Needs both a live QuicConn and the connected flag, otherwise it returns false
            // without writing.
            if (quicConn != null && connected) {
                // Writes from the position to the limit and moves the position on by the count
                // quicConn.write returns; send() loops until it reaches the limit.
                byte[] bs = Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
                int n = (int) quicConn.write(bs);
                // Example: with position 0 and limit 100, a write that returns 60 moves the
                // position to 60. The next call then copies only the remaining 40 bytes.
                buffer.position(buffer.position() + n);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // As in writeBytes, a failed write closes the whole connection before returning false.
            this.close();
            return false;
        }
        return true;
    }


    public final void notifyConnected() {
        if (this.listener != null) {
            this.listener.onOpen();
        }
    }

    @Override
    public final void disconnect() {
        if (this.listener != null) {
            // This only reports onClose to the listener. It closes nothing itself, and close calls
            // it after releasing resources.
            this.listener.onClose();
        }
    }

    @Override
    public void reset() {
        // Dropping the listener silences all later onOpen, onClose and onError reports. The
        // connection itself keeps running.
        this.listener = null;

    }

    @Override
    public final boolean isConnecting() {
        return connecting;
    }

    @Override
    public final boolean isConnected() {
        // Read without locking. Because the field is volatile, updates made by other threads are
        // visible here.
        return connected;
    }
}
