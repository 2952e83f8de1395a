package com.taldato.bailingvideo.engine.signal;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.broker.SnifferBroker;
import com.taldato.bailingvideo.engine.binstack.broker.SnifferListener;
import com.taldato.bailingvideo.engine.binstack.socket.CertificateProvider;
import com.taldato.bailingvideo.engine.binstack.socket.ConnectionListener;
import com.taldato.bailingvideo.engine.binstack.socket.MessageDispatcher;
import com.taldato.bailingvideo.engine.binstack.socket.TransactionListener;
import com.taldato.bailingvideo.engine.binstack.json.module.SnifferNotifyModule;
import com.taldato.bailingvideo.engine.binstack.json.parser.GsonParser;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.Message;
import com.taldato.bailingvideo.engine.binstack.codes.MessageKind;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.taldato.bailingvideo.engine.binstack.util.NetworkTester;
import com.taldato.bailingvideo.engine.binstack.util.SessionPrefs;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Connects to the sniffer server and asks for a sniffer list. It then probes and pings each entry
 * and reconnects to send the ping results as a report.
 */
public final class SnifferManager implements SnifferListener, ConnectionListener, TransactionListener {
    public static InputStream sniffInputStream;
    // "host:port" of the sniffer server
    public static String serverAddress = "";
    /**
     * Host and port are static, shared by every instance, and re-read from serverAddress on each
     * connectSniffer call.
     */
    private static int sniffPort;
    private static String sniffHost = "";
    public BinClient binstackClient = BinClient.getSecondary();
    CertificateProvider certificateProvider;
    private SnifferBroker broker;
    /**
     * When this is non-empty, the next onOpen sends it as a report instead of asking for the list.
     */
    private String pendingReportJson; // 补报

    public SnifferManager() {
        initBroker();
    }

    private void initBroker() {
        broker = new SnifferBroker(this);
    }

    private static void parseServerAddress() {
        // A value without ":port", or with a non-numeric port, throws here, and connectSniffer
        // then connects nothing.
        String[] serverAddress = SnifferManager.serverAddress.split(":");
        sniffHost = serverAddress[0];
        sniffPort = Integer.valueOf(serverAddress[1]);
    }

    /**
     * connect sniffer
     */
    public final void connectSniffer() {
        try {
            parseServerAddress();
            if (binstackClient == null) {
                binstackClient = BinClient.getSecondary();
            }
            // Does nothing when the client is already connected or the host is empty.
            if (!binstackClient.isConnected()) {
                if (TextUtils.isEmpty(sniffHost)) {
                    return;
                }
                try {
                    // The certificate provider is built once from sniffInputStream and reused.
                    // Without a stream the connection gets null.
                    if (certificateProvider == null && sniffInputStream != null) {
                        certificateProvider = new CertificateProvider(
                            sniffInputStream, "", "");
                    }
                    if (sniffInputStream == null) {
                        certificateProvider = null;
                    }
                    // This instance is both the connection and the transaction listener, so onOpen
                    // runs once the socket opens.
                    binstackClient.connect(sniffHost, sniffPort, this, this,
                        certificateProvider);
                    BlinkLog.i("SignalSnifferManager",
                        "Snifferserverlist: do Connect.... Host: "
                            + sniffHost + " Port: " + sniffPort);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen() {
        BlinkLog.i("SignalSnifferManager", "Sniffer Socket Connected....");
        // With no pending report this asks for the sniffer list. Otherwise it sends the stored
        // report.
        if (TextUtils.isEmpty(pendingReportJson)) {
            // request the sniffer list
            broker.socket = BinClient.getSecondary().socket;
            Request request = SnifferBroker.newPacket((byte) 6, 3L);
            if (broker.socket != null && broker.socket.isConnected()) {
                broker.socket.getTransactionManager().createTransaction(request, broker).sendRequest();
                BlinkLog.i(broker.TAG, "SnifferBroker  GetSnifferList.....");
                return;
            }
            BlinkLog.e("broker init error client == null. sendRequest: BinRequestMethod.EWBService, EVENT_GET");
            return;
        }
        if (broker == null) {
            initBroker();
        }
        // send the pending report
        broker.socket = BinClient.getSecondary().socket;
        Request request = SnifferBroker.newPacket((byte) 6, 1L);
        SnifferBroker.writeString(request, (byte) 21, "1");
        SessionPrefs.getInstance();
        SnifferBroker.writeString(request, (byte) 20, SessionPrefs.getString("blink_uuid"));
        request.addBodyBytes(pendingReportJson.getBytes());
        if (broker.socket != null && broker.socket.isConnected()) {
            BlinkLog.i(broker.TAG,
                "SnifferBroker  report.....jsonBody : ".concat(String.valueOf(pendingReportJson)));
            broker.socket.getTransactionManager().createTransaction(request, broker).sendRequest();
        } else {
            BlinkLog.i(broker.TAG,
                "broker init error client == null. sendRequest:" + request.describe());
            System.out.println("Ping Test Sniffer socket: Error !!!!!!!!!!!!!!!!");
        }
        // Cleared even when the socket was not connected, so the next open asks for the list again
        // rather than resending.
        pendingReportJson = "";
    }

    @Override
    public void onMessage(Message message) {
        // A server request is answered at once through a new transaction. A response is
        // dispatched to its transaction, which is then cancelled.
        if (message.isKind(MessageKind.CinRequest)) {
            Request request = message.asRequest();
            try {
                binstackClient.socket
                    .getTransactionManager()
                    .createTransaction(request, null)
                    .send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Response response = message.asResponse();
            try {
                if (binstackClient.socket.getTransactionManager() != null) {
                    Transaction transaction = binstackClient
                        .socket.getTransactionManager().getTransaction(
                            response.getKey());
                    MessageDispatcher.dispatch(response, transaction);
                    transaction.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {
        BlinkLog.w("SignalSnifferManager", "Sniffer Socket Failed!!!!");
    }

    @Override
    public void onSnifferList(List<SnifferNotifyModule> modules) {
        // Probing and pinging block, up to one second per UDP probe plus each ping, so they run on
        // the AsyncTask thread pool.
        new SnifferListTask(modules).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends {"type":1,"key":""} and succeeds only if a JSON reply with code 0 arrives within 1000
     * ms. A timeout, bad address, bad port or bad JSON gives false.
     */
    private static boolean probeSniffer(SnifferNotifyModule module) {
        boolean ret = false;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            JSONObject obj = new JSONObject();
            obj.put("type", 1);
            obj.put("key", "");
            byte[] sendData = obj.toString().getBytes();
            DatagramPacket sendPacket = new DatagramPacket(sendData,
                sendData.length, InetAddress.getByName(module.IP),
                Integer.valueOf(module.Port));
            socket.setSoTimeout(1000);
            socket.send(sendPacket);

            // Replies beyond 1024 bytes are truncated.
            byte[] recvData = new byte[1024];
            DatagramPacket recvPacket = new DatagramPacket(recvData,
                recvData.length);
            socket.receive(recvPacket);
            BlinkLog.d("Sniffer UDPTest....Host: "
                + recvPacket.getAddress().getHostAddress() + " Port: "
                + recvPacket.getPort());
            String reply = new String(recvPacket.getData(), 0,
                recvPacket.getLength());
            if (!TextUtils.isEmpty(reply)) {
                obj = new JSONObject(reply);
                int code = obj.getInt("code");
                if (code == 0) {
                    ret = true;
                    BlinkLog.d("Sniffer UDPTest : Result OK !");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The socket is closed on every path, including failures.
            if (null != socket) {
                socket.close();
            }
        }
        BlinkLog.d("Sniffer UDPTest....Result: " + ret);
        return ret;
    }

    @Override
    public void onClose() {
    }

    final class SnifferListTask extends AsyncTask<Object, Object, Object> {
        List<SnifferNotifyModule> modules;

        public SnifferListTask(List<SnifferNotifyModule> modules) {
            this.modules = modules;
        }

        @Override
        protected Object doInBackground(Object... params) {
            List pingResults = new ArrayList<>();
            for (int i = 0; i < modules.size(); i++) {
                SnifferNotifyModule module = modules.get(i);
                // Entries with an empty or "0" port skip the UDP probe and are pinged directly.
                boolean sniffer = true;
                // UDP
                if (!TextUtils.isEmpty(module.Port)
                    && !"0".equals(module.Port)) {
                    sniffer = probeSniffer(module);
                }
                if (!sniffer) {
                    // skip sniffers that did not answer
                    continue;
                }
                // start ping
                pingResults.add(NetworkTester.ping(module.IP,
                    module.Interval, module.Count, module.PayloadSize));
            }
            return GsonParser.moduleTojson(pingResults);
        }

        @Override
        protected void onPostExecute(Object result) {
            // send report
            String resultStr = (String) result;
            // Runs on the main thread. An empty report leaves the current connection as it is.
            if (!(resultStr.isEmpty())) {
                // reconnect sniffer
                try {
                    // close old connect and open new connect, after send
                    // report
                    if (binstackClient.socket != null) {
                        // Order matters here: the old socket is closed, the report is stored, and
                        // only then is a new connection opened, because onOpen reads
                        // pendingReportJson.
                        binstackClient.socket.close();
                        binstackClient.disconnect(true);
                    }
                    pendingReportJson = resultStr;
                    binstackClient = BinClient.getSecondary();
                    // With no host, the report stays pending for a later open.
                    if (TextUtils.isEmpty(sniffHost)) {
                        return;
                    }
                    try {
                        if (certificateProvider == null
                            && sniffInputStream != null) {
                            certificateProvider = new CertificateProvider(
                                sniffInputStream, "", "");
                        }
                        if (sniffInputStream == null) {
                            certificateProvider = null;
                        }
                        binstackClient.connect(sniffHost, sniffPort,
                            SnifferManager.this, SnifferManager.this,
                            certificateProvider);
                        BlinkLog.i(
                            "SignalSnifferManager",
                            "Snifferserverlist: do Connect..onPostExecute.. Host: "
                                + sniffHost + " Port: "
                                + sniffPort);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
