/*
 * A client connection that runs on its own thread. It uses TLS over a blocking socket when a
 * CertificateProvider is given, and a non-blocking SocketChannel driven by a Selector when the
 * provider is null. connect records the address and starts the thread. run either does the
 * handshake and starts a read thread, or runs a select loop that finishes the connect, starts the
 * sender and feeds the bytes it reads to MessageParser. Parsed messages go to the
 * TransactionListener, and opening, closing and failure go to the ConnectionListener. connect,
 * close and send share this object's lock, and the volatile connected and connecting flags decide
 * which event close reports.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.codes.Message;
import com.taldato.bailingvideo.engine.binstack.codes.MessageParser;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.transaction.TransactionManager;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class TcpSocket extends Thread implements Connection {
    // ===========================================================
    // Fields
    // ===========================================================
    private volatile boolean connected;

    private TransactionManager writer;

    /**
     * Used only in plain mode. Each run creates a new channel, and connect and writeBuffer check
     * its state directly.
     */
    private SocketChannel channel;

    /**
     * Watches the channel for connect completion and then for readable data. Closing it in close
     * ends the select loop.
     */
    private Selector selector;

    MessageParser decoder;

    private SendThread sender;

    private ConnectionListener listener;

    /**
     * True from connect until the connection opens or close runs. While it is true, close reports
     * onError instead of onClose.
     */
    private volatile boolean connecting;

    private boolean pending;

    /**
     * Fixed in the constructor: true exactly when a provider was passed. It chooses TLS or the
     * plain channel in connect, run, close and send.
     */
    private Boolean useSsl;

    private String host;

    private int port;

    /**
     * Used as the select timeout in milliseconds, where 0 means wait until a key is ready.
     * startConnect sets 10000, and the loop drops it to 0 once connected.
     */
    private int selectTimeout = 0;

    TransactionListener messageListener;

    // ssl
    SSLSocket sslSocket;
    CertificateProvider certificateProvider;
    /**
     * The pinned certificate, loaded from the provider during the first server check and reused
     * afterwards.
     */
    X509Certificate certificate;
    /**
     * A new read thread is created only when none exists or the previous one has finished.
     */
    Thread readThread;

    // ===========================================================
    // Constructors
    // ===========================================================

    public TcpSocket(ConnectionListener listener, TransactionListener messageListener, CertificateProvider certificateProvider) {
        super();
        this.setName("CinSocketThread");
        this.decoder = new MessageParser();
        this.listener = listener;
        this.sender = new SendThread(this);
        this.writer = new TransactionManager(this);
        // The transaction manager runs from construction onward. The sender waits for a completed
        // connect in plain mode, or for connectTls to return in TLS mode.
        this.writer.start();
        this.messageListener = messageListener;
        this.connecting = false;
        this.pending = false;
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
    public final synchronized void connect(String host, int port) {
        BlinkLog.d("-x-x------ Socket connect : SSL : " + useSsl);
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
            // Plain mode asks the channel instead of the flags. With no channel yet, or a closed
            // one, a new connect goes ahead to startConnect.
            if (this.channel != null && (this.channel.isConnected() ||
                    this.channel.isConnectionPending()))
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
        }
    }


    private void startConnect() throws IOException {
        // Start the selector thread
        selectTimeout = 10000;
        // The 10000 ms select timeout bounds the wait for the connect. If nothing becomes ready in
        // that time, select returns 0, the loop ends and close() reports onError. A thread starts
        // only once, so a connect after a close throws here, and connect() closes to report onError.
        this.start();
    }

    private void connectTls() {
        try {
            // The server is accepted only when its first certificate is currently valid and equals
            // the provider's certificate. No issuer chain is checked.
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
                        // The provider is asked only once, and the answer is kept in the
                        // certificate field. A null from the provider makes equals false and
                        // rejects the server.
                        if (certificate == null)
                            certificate = certificateProvider.getCertificate();

                        if (!certs[0].equals(certificate)) {
                            throw new CertificateException("Certificate not valid or trusted."); // The Certificates are different
                        }
                    } catch (Exception e) {
                        // Every failure, an empty chain included, becomes one
                        // CertificateException, which aborts startHandshake.
                        throw new CertificateException("Certificate not valid or trusted.");
                    }
                }
            }};

            // Create the SSL Context for the specified algorithm
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            // An unconnected socket is created here and is connected to host and port below.
            sslSocket = (SSLSocket) sc.getSocketFactory().createSocket();
            sslSocket.setKeepAlive(true);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
            sslSocket.connect(inetSocketAddress);
            // A rejected certificate throws here. The catch at the end then calls close while
            // connecting is still true, so the listener gets onError.
            sslSocket.startHandshake();
            // The flags change before onOpen fires, so a listener that sends from onOpen finds the
            // connection open.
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
                            // The 16 KB buffer is reused for every read, and only the r bytes just
                            // read are passed to parse.
                            byte[] buf = new byte[16 * 1024];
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
                            // End of stream: the server dropped the connection.
                            close();
                        } catch (Exception ex) {
                            // A read failure closes the connection too; after close() has run the
                            // flags are already cleared, so the listener is not told twice.
                            ex.printStackTrace();
                            close();
                        }
                    }
                });
                readThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.close();
        }
    }


    @Override
    public void run() {
        if (useSsl) {
            // In TLS mode the blocking connect happens on this thread, and the sender starts once
            // connectTls returns.
            connectTls();
            sender.start();
        } else {

            try {

                selector = Selector.open();

                // The channel is non-blocking, so connect returns at once. Completion is signalled
                // by OP_CONNECT on the selector.
                channel = SocketChannel.open();
                channel.configureBlocking(false);
                // Keepalive is off. TCP_NODELAY turns off Nagle's algorithm, so small messages are
                // sent without waiting to be combined.
                channel.socket().setKeepAlive(false);
                channel.socket().setTcpNoDelay(true);
                // Registering before connect ensures the selector is already watching when the
                // connect completes.
                channel.register(selector, SelectionKey.OP_CONNECT);
                channel.connect(new InetSocketAddress(host, port));

                // Create a buffer to hold incoming read data
                ByteBuffer buffer = ByteBuffer.allocate(8192);

                selectLoop:
                while (selector.select(selectTimeout) > 0) {
                    // Get a set of the keys for which I/O is ready
                    Set<SelectionKey> keys = selector.selectedKeys();
                    Iterator<SelectionKey> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        SelectionKey key = iterator.next();
                        // The selector leaves handled keys in the selected set until they are
                        // removed, so each key is removed before it is handled.
                        iterator.remove();
                        if (key.isConnectable()) {
                            if (channel.isConnectionPending()) {
                                channel.finishConnect();
                                // Registering again with the same selector replaces the interest
                                // set, switching from OP_CONNECT to OP_READ.
                                channel.register(selector, SelectionKey.OP_READ);
                                // Remove selector timeout as soon as the channel is connected!
                                selectTimeout = 0;
                                // Connected
                                connecting = false;
                                connected = true;
                                // In plain mode the sender starts only here. A connect that never
                                // completes never starts it.
                                sender.start();
                                // Notfiy the connection is opened
                                notifyConnected();
                            }
                        } else if (key.isReadable()) {
                            SocketChannel socketChannel = (SocketChannel) key.channel();
                            int read;
                            if ((read = socketChannel.read(buffer)) > 0) {
                                buffer.flip();

                                // parse reads from the start of the backing array. Because the
                                // buffer was cleared after the previous read, the first read bytes
                                // are exactly the new data. For example, 300 bytes received are
                                // passed as the array and 300.
                                LinkedList<Message> messages = decoder.parse(buffer.array(), read);
                                if (messages != null) {
                                    for (Message message : messages) {
                                        // Notify the listener we got a new message!
                                        BlinkLog.w("BinSocket", "receiveMessage : " + message.toString());
                                        messageListener.onMessage(message);
                                    }
                                }
                                buffer.clear();
                            } else {
                                // End of stream or nothing read: leave the loop and close
                                break selectLoop;
                            }
                        }
                    }
                }
                // Leaving the loop by timeout or end of stream closes the connection. close
                // reports onError if the connect was still pending, or onClose if it had
                // connected.
                close();
            } catch (Exception e) {
                e.printStackTrace();
                close();
            }
        }
    }


    @Override
    public synchronized void close() {
        if (useSsl) {
            try {
                // Closing the socket first makes a read thread blocked in read throw and call
                // close again. By then the flags are clear, and nothing more is reported.
                sslSocket.close();
                if (connected) {
                    connected = false;
                    writer.close();
                    sender.shutdown();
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
                    // Closing the channel and the selector wakes run from select. run then fails
                    // and calls close again, which finds both flags false and reports nothing.
                    if (channel.isOpen())
                        channel.close();
                    if (selector.isOpen())
                        selector.close();
                    writer.close();
                    sender.shutdown();
                    disconnect();
                }

                // Close connecting socket and send stop
                if (connecting) {
                    // This path is for a connection that never opened, such as a timed-out select
                    // or a failure inside connect(). Both the writer and the sender are stopped
                    // here.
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
        // The transaction is queued on the SendThread created for this connection, and the method
        // returns at once.
        sender.enqueue(transaction);
    }

    @Override
    public synchronized boolean send(Message message) {
        if (useSsl) {
            if (message.hasHeader((byte) 13)) {
                message.findHeader((byte) 13).getLong();
            }

            byte[] msg = message.encode().array();
            // Reconnects on the caller's thread, then reports what writeBytes reports.
            if (sslSocket == null || !connected)
                connectTls();
            return writeBytes(msg);
        } else {
            if (message.hasHeader((byte) 13)) {
                message.findHeader((byte) 13).getLong();
            }
            BlinkLog.w("BinSocket", "send Message : " + message.toString());
            ByteBuffer buffer = message.encode();

            // A non-blocking write may take only part of the buffer, so this repeats until nothing
            // remains. It returns false as soon as a write fails or the channel is not connected.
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
            // Without a connected TLS socket, false is returned and nothing is written. A write
            // error closes the connection, which notifies the listener.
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
            // The channel's own state decides here, not the connected flag. Each write moves the
            // buffer's position forward by the number of bytes written.
            if (channel != null && channel.isConnected()) {
                channel.write(buffer);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write closes the connection before returning false, so the select loop ends
            // as well.
            this.close();
            return false;
        }
        return true;
    }


    private void notifyConnected() {
        if (this.listener != null) {
            this.listener.onOpen();
        }
    }

    @Override
    public final void disconnect() {
        if (this.listener != null) {
            // This only forwards onClose to the listener. The resources are released by close,
            // which calls this method afterwards.
            this.listener.onClose();
        }
    }

    @Override
    public void reset() {
        // After a reset, onOpen, onClose and onError are no longer delivered. Sockets, threads and
        // queues are left running.
        this.listener = null;

    }

    @Override
    public final boolean isConnecting() {
        return connecting;
    }

    @Override
    public final boolean isConnected() {
        // Read without locking. Because the field is volatile, changes made by the select loop or
        // the read thread are visible here.
        return connected;
    }
}
