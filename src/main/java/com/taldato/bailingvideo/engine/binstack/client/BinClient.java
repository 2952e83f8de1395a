/*
 * Holds the connection the brokers send over. A default client and a secondary client are each
 * built lazily under the class lock, and each owns at most one Connection at a time. connect
 * builds a QUIC or TCP connection according to EngineSettings.transportType. Before that, it times
 * out and removes transactions left on a previous connection that is no longer live. createRequest
 * turns a Request into a Transaction on the current connection, and disconnect closes and drops
 * it. Static fields hold the parts of the crash file name used by installCrashHandler.
 */
package com.taldato.bailingvideo.engine.binstack.client;

import com.taldato.bailingvideo.Constants;
import com.taldato.bailingvideo.engine.binstack.socket.CertificateProvider;
import com.taldato.bailingvideo.engine.binstack.socket.Connection;
import com.taldato.bailingvideo.engine.binstack.socket.ConnectionListener;
import com.taldato.bailingvideo.engine.binstack.socket.MessageDispatcher;
import com.taldato.bailingvideo.engine.binstack.socket.QuicTlsSocketThread;
import com.taldato.bailingvideo.engine.binstack.socket.TcpSocket;
import com.taldato.bailingvideo.engine.binstack.socket.TransactionListener;
import com.taldato.bailingvideo.engine.binstack.transaction.BrokerCallback;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.transaction.TransactionManager;
import com.taldato.bailingvideo.engine.binstack.codes.ProtocolLimits;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.taldato.bailingvideo.engine.context.EngineContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BinClient {
    private static BinClient defaultInstance;

    private static BinClient secondaryInstance;
    /**
     * Set by either creation path and never cleared here.
     */
    private static boolean initialized;
    private static int handlerThreadCount = 6;
    private static int defaultTimeout = 10 * 1000;

    public Connection socket;

    public static String appVersion;
    public static String channelName;
    public static String phone;
    public static String msg;
    /**
     * With crashDir null the crash handler writes no file. appVersion, channelName and phone form
     * the file name, and msg is prepended to the report.
     */
    public static String crashDir;

    /**
     * Each call sets the initialized flag and initializes MessageDispatcher with handlerThreadCount before
     * building the instance. It also replaces any stored default.
     */
    private static synchronized BinClient createDefault() {
        initialized = true;
        MessageDispatcher.initialize(handlerThreadCount);
        defaultInstance = new BinClient(); // creates singleton
        return defaultInstance;
    }

    private static synchronized BinClient createSecondary() {
        initialized = true;
        MessageDispatcher.initialize(handlerThreadCount);
        // creates secondary instance
        secondaryInstance = new BinClient();
        return secondaryInstance;
    }


    /**
     * Synchronized like createDefault, so concurrent first calls build a single instance.
     */
    public static synchronized BinClient getDefault() {
        if (defaultInstance == null) {
            createDefault();
        }
        return defaultInstance;
    }


    public static synchronized BinClient getSecondary() {
        if (secondaryInstance == null) {
            createSecondary();
        }
        return secondaryInstance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private BinClient() {
        // Runs for each instance, so getting the secondary client repeats it.
        ProtocolLimits.init();
    }
    public final void disconnect(boolean shutdown) {
        // Only a live or connecting socket is reset (unless shutdown) and closed. The field is
        // cleared in every case, so isConnected turns false and the next connect builds a new
        // socket without draining the old one's transactions.
        if (socket != null && (socket.isConnected() || socket.isConnecting())) {
            if (!shutdown) {
                socket.reset();
            }
            socket.close();
        }
        socket = null;
    }

    public final boolean isConnected() {
        return (socket != null && socket.isConnected());
    }



    public final Transaction createRequest(Request request, BrokerCallback callback) {
        // Without a connected socket, the Transaction gets a null first argument and belongs to no
        // transaction manager.
        return socket != null && socket.isConnected()
                ? socket.getTransactionManager().createTransaction(request, callback)
                : new Transaction(null, request, callback);
    }


    /**
     * description:
     * crash handler
     */
    public static void installCrashHandler() {
        // Installs the handler on the calling thread only, not as the default handler for all
        // threads.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                if(crashDir!=null) {
                    File dir = new File(crashDir);
                    if (!dir.exists()) dir.mkdirs();
                    // The time part uses hyphens, so the name holds no colons. The file is
                    // android_<appVersion>_<channelName>_<phone>_<time>.crash under crashDir.
                    SimpleDateFormat dateformat = new SimpleDateFormat(
                            "yyyy-MM-dd HH-mm-ss");
                    String dateStr = dateformat.format(new Date(System
                            .currentTimeMillis()));
                    String name = crashDir + "/android_" + appVersion + "_" + channelName + "_" + phone +"_"+dateStr
                            + ".crash";
                    File file = new File(name);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    PrintWriter writer = null;
                    try {
                        writer = new PrintWriter(name);
                    } catch (FileNotFoundException e) {
                        // If the file cannot be opened for writing, the process exits without a
                        // report; every path through the handler ends in System.exit(0).
                        System.exit(0);
                        return;
                    }
                    String reportStr = String.format("crashed by uncaught exception at CMCoreService"+dateStr+", version is " + appVersion + ", thread: %s\r\n", thread.getName());
                    writer.write(msg+reportStr);
                    throwable.printStackTrace(writer);
                    writer.flush();
                    writer.close();
                }
                System.exit(0);
            }
        });
    }

    public final void connect(String serverAddress, int connectPort, ConnectionListener listener, TransactionListener packetListener, CertificateProvider certificateProvider) {
        BlinkLog.d("BinClient"," try to connect!");
        // A second connect while one is connecting or connected returns without change.
        if (socket != null && (socket.isConnecting() || socket.isConnected()))
        {
            BlinkLog.e("BinClient", "socket!=null,");
            return;
        }
        // Reached only for a socket that is neither connecting nor connected, such as one that
        // dropped without a disconnect call.
        if(socket!=null&&socket.getTransactionManager()!=null) {
            TransactionManager manager= socket.getTransactionManager();
            // The timeout watcher is closed before draining; it times out what remains too. Each
            // pending transaction is then reported as timed out and removed.
            manager.close();
            while (true) {
                Transaction transaction = manager.transactions.next();
                if (transaction == null) {
                    break;
                } else {
                    transaction.onTimeout();
                    manager.remove(transaction.key, true);
                }
            }
        }

        // The transport is chosen on each connect, so a change to transportType takes effect at
        // the next new connection.
        if(EngineContext.EngineSettings.transportType == Constants.TransportType.QUIC) {
            socket = new QuicTlsSocketThread(listener, packetListener, certificateProvider);
            BlinkLog.e("BinClient", "QuicSocket-------------------------");
        }else if(EngineContext.EngineSettings.transportType == Constants.TransportType.TCP){
            socket = new TcpSocket(listener, packetListener, certificateProvider);
            BlinkLog.e("BinClient", "TcpSocket-------------------------");
        }

        socket.connect(serverAddress, connectPort);

    }



}
