/*
 * Keeps the signalling connection for one channel and routes its traffic. joinChannel splits the
 * static serverUrl into host and port, resolves the host into a shuffled IP list and connects to
 * the first IP. Before connecting it arms a retry timer that disconnects and calls joinChannel
 * again if onOpen does not come in time. onOpen cancels that timer, sends config check parameters
 * and then the join request, while onError moves on to the next IP. onMessage hands incoming
 * requests to the listener by opcode and answers their transactions, and outgoing
 * channel-management requests are built on the executor thread and sent through the default
 * BinClient.
 */
package com.taldato.bailingvideo.engine.signal;

import android.os.Build;
import android.text.TextUtils;

import com.taldato.bailingvideo.Constants;
import com.taldato.bailingvideo.engine.binstack.broker.ChannelBroker;
import com.taldato.bailingvideo.engine.binstack.broker.ChannelManageBroker;
import com.taldato.bailingvideo.engine.binstack.broker.ConfigBroker;
import com.taldato.bailingvideo.engine.binstack.broker.ExchangeBroker;
import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.codes.MessageKind;
import com.taldato.bailingvideo.engine.binstack.codes.Message;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.socket.CertificateProvider;
import com.taldato.bailingvideo.engine.binstack.socket.ConnectionListener;
import com.taldato.bailingvideo.engine.binstack.socket.MessageDispatcher;
import com.taldato.bailingvideo.engine.binstack.socket.TransactionListener;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.taldato.bailingvideo.engine.binstack.util.SessionPrefs;
import com.taldato.bailingvideo.engine.binstack.util.TaskExecutor;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.blink.IceCandidate;
import com.blink.SessionDescription;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class SignalTransferManager implements ConnectionListener,
                                                TransactionListener {
    /**
     * Static, so shared by every instance; stays "0" until onOpen finds a stored
     * blink_config_version.
     */
    private static String    configVersion    = "0";
    private static  String deviceModel = "";
    /**
     * When non-null, connectToServer builds a CertificateProvider from it once; when null the
     * provider is cleared and connect gets null.
     */
    public static   InputStream socketStream;
    /**
     * Expected as host:port; parseServerUrl reads it on every joinChannel, so it must be set
     * before joining.
     */
    public static  String    serverUrl        = "";
	public  ChannelBroker channelBroker;
    private ConfigBroker     configBroker;
    /**
     * Package-private so SendSdpTask and SendIceCandidateTask can send offers, answers and
     * candidates through it.
     */
    ExchangeBroker sessionBroker;
    /**
     * Static; joinChannel sets it false and retryConnect sets it true, and sendJoinChannel turns
     * it into join status 1 or 0. The retry timer calls joinChannel, so a timer-driven rejoin
     * resets it to false.
     */
    public static   boolean reconnecting = false;
    private static  String  osType       = "1";
    private static  String  osVersion    = "";
    private static  String  sdkVersion   = "1.0";
    private SignalingListener listener;
    private String token;
    public String channelId;
    public  String localUserId;
    private String userName;
    /**
     * connectToServer removes one IP from the front for each attempt, so this list empties as
     * attempts fail.
     */
    private List<String> serverIps = new ArrayList<String>(); //服务器ip容器
    private int serverPort = 0; // 服务器端口
    private String currentServerIp = ""; // 当前服务器ip
    /**
     * Holds the same shuffled order as serverIps had when resolved; only resolveServerIps changes
     * it.
     */
    private List<String> resolvedServerIps = new ArrayList<String>(); // socket连接失败后，重连需要遍历的服务器ip容器
	/**
	 * Listener for responses to outgoing opcode 17 requests; its listener field also receives the
	 * opcode 17 notifications decoded in onMessage.
	 */
	ChannelManageBroker requestBroker;

    /**
     * Started in the constructor; the send methods and disconnectSocket post their work to it.
     */
    public final TaskExecutor executor;

    public BinClient connection;
    CertificateProvider certificateProvider;
    /**
     * At most one timer is pending: startRetryTimer cancels the previous one before scheduling,
     * and onOpen cancels it.
     */
    Timer retryTimer = null;

    /**
     * Takes the default BinClient as connection, gives the listener to both channelBroker and
     * requestBroker, and starts the executor so posted tasks run.
     */
    public SignalTransferManager(SignalingListener listener,
                                 TaskExecutor executor) {
        this.executor = executor;
        connection = BinClient.getDefault();
        this.listener = listener;
        channelBroker = new ChannelBroker(this.listener);
        configBroker = new ConfigBroker();
        sessionBroker = new ExchangeBroker();
        requestBroker = new ChannelManageBroker(listener);

        executor.start();
    }

    /**
     * joinChannel
     */
    public final void joinChannel( String localUserId, String userName, String token,
                                  String channelId) {
        // Also called from the retry timer's thread; each call parses serverUrl again and clears
        // reconnecting.
        BlinkLog.i("SignalTransferManager", "-------joinChannel-------");
        this.localUserId = localUserId;
        this.token = token;
        this.channelId = channelId;
        reconnecting = false;
        this.userName = userName;

        parseServerUrl(); // 解析服务器url
        connectToServer();
    }

    /**
     * 连接失败重连，需要读取缓存读取，因为缓存ip容器在连接失败后已经被删除
     */
    public final void retryConnect() {
        // Reuses the backup from the last resolve instead of resolving again; the next join is
        // sent with status 1, unless the retry timer fires first and calls joinChannel.
        reconnecting = true; // 重连标志
        serverIps.clear();
        serverIps.addAll(resolvedServerIps);
        connectToServer();
    }

    /**
     * 解析服务器url
     */
    private void parseServerUrl() {
        // With no URL nothing is resolved and serverIps keeps what it held, so connectToServer
        // tries the leftover IPs or reports error 6000 if there are none.
        if (TextUtils.isEmpty(serverUrl)) {
            BlinkLog.e("cmpServer url can not be null!");
            return;
        }

        String server = "";
        try {
            // For "host:9000" this gives server "host" and port 9000. For "host" alone, index 1
            // throws after server is set, so "host" is still resolved and serverPort keeps its
            // earlier value, which is 0 on the first join.
            String[] serverArray = serverUrl.split(":");
            server = serverArray[0];
            serverPort = Integer.valueOf(serverArray[1]);
        } catch (Exception e) {
            e.printStackTrace();
            BlinkLog.e("SignalTransferManager", "cmpServer url is in wrong format!");
        }

        resolveServerIps(server);
    }
	
    /**
     * Sends a channel answer (opcode 17, event 4) on the executor thread. This is the same pair
     * that onMessage decodes into onChannelAnswer. Header 10 (type) is added only for channel
     * index 3 or 5. While the default client is disconnected nothing is sent; the request is only
     * logged.
     */
    public final void sendChannelAnswer(final String uid, final int channelIndex, final int type, final int status) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // channelId is read when the task runs, so a joinChannel between the call and the
                // run changes which channel is used.
                String channel = channelId;
                Request request = ChannelManageBroker.newPacket((byte) 17, 4L);
                ChannelManageBroker.writeString(request, (byte) 18, channel);
                ChannelManageBroker.writeString(request, (byte) 2, uid);
                ChannelManageBroker.writeLong(request, (byte) 22, channelIndex);
                if (channelIndex == 3 || channelIndex == 5) {
                    ChannelManageBroker.writeLong(request, (byte) 10, type);
                }
                ChannelManageBroker.writeLong(request, (byte) 19, status);
                send(requestBroker, request, "EVENT_ManageAction");
            }
        });
    }

    /**
     * Sends a role change (opcode 17, event 1) for the user uid at the channel index. The receiving
     * side handles this pair as onRoleChange; the result comes back as onEncoderStatus.
     */
    public final void sendRoleChange(String uid, int channelIndex) {
        sendManageRequest(1L, uid, channelIndex, null);
    }

    /**
     * Sends a manage action (opcode 17, event 3) of the given type to the user uid at the channel
     * index. The receiving side handles this pair as onManageAction; the result comes back as
     * onTrackAdded.
     */
    public final void sendManageAction(String uid, int channelIndex, int type) {
        sendManageRequest(3L, uid, channelIndex, type);
    }

    /**
     * Sends opcode 17 with the given event on the executor thread, as sendChannelAnswer does; header
     * 10 only when type is given.
     */
    private void sendManageRequest(final long event, final String uid, final int channelIndex, final Integer type) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                Request request = ChannelManageBroker.newPacket((byte) 17, event);
                ChannelManageBroker.writeString(request, (byte) 18, channelId);
                ChannelManageBroker.writeString(request, (byte) 2, uid);
                ChannelManageBroker.writeLong(request, (byte) 22, channelIndex);
                // type is boxed so that null can mean no header: sendRoleChange passes null, and
                // sendManageAction always passes a value.
                if (type != null) {
                    ChannelManageBroker.writeLong(request, (byte) 10, type);
                }
                // The log label names the event number, for example "event 3" for a manage action.
                send(requestBroker, request, "event " + event);
            }
        });
    }

    /**
     * Sends the channel-management request through the default client; while it is disconnected the
     * request is only logged, named by what.
     */
    private static void send(ChannelManageBroker broker, Request request, String what) {
        BlinkLog.d(broker.TAG, "request ==" + request.toString());
        // Checks the default client rather than the connection field.
        if (BinClient.getDefault().isConnected()) {
            BinClient.getDefault().createRequest(request, broker).sendRequest();
            return;
        }
        BlinkLog.e(broker.TAG, "broker init error client == null. sendRequest: " + what);
    }
    /**
     * Replaces serverIps with every address of the host in random order and copies that order into
     * resolvedServerIps for retryConnect. serverIps is cleared before the lookup. On a failed
     * lookup error 3006 is reported and the list stays empty, so the following connectToServer
     * also reports 6000.
     */
    private void resolveServerIps(String serverIp) {

        try {
            serverIps.clear();
            InetAddress[] addresses = InetAddress.getAllByName(serverIp);
            for (InetAddress inetAddress : addresses) {
                serverIps.add(inetAddress.getHostAddress());

                BlinkLog.d("SignalTransferManager", "serverIP：" + inetAddress.getHostAddress());
            }
            /**
             * 打乱服务器顺序
             */
            Collections.shuffle(serverIps);
            resolvedServerIps.clear();
            resolvedServerIps.addAll(serverIps); // 重连容器进行备份，防止因重连失败，导致重连容器被清空，无法进行下次重连
        } catch (Exception e) {
            e.printStackTrace();
            BlinkLog.e("SignalTransferManager", "解析DSN失败！");
            EngineContext.getInstance().broadcaster.sendError("event_connection_failed", 3006);
            return;
        }

    }

    /**
     * Makes one connection attempt with the next IP. When the client is already connected it still
     * takes an IP off the list, but skips connecting and sends the join request at once. Any
     * exception is printed and swallowed.
     */
    private void connectToServer() {
        try {
            if (0 == serverIps.size()) {
                BlinkLog.e("SignalTransferManager", "no serverIP is available");
                EngineContext.getInstance().broadcaster.sendError("event_connection_failed", 6000);
                return;
            }
            // With two IPs [A, B], the first call uses A and leaves [B], and onError then uses B.
            // A third call finds the list empty and reports 6000 until retryConnect or joinChannel
            // refills it.
            currentServerIp = serverIps.remove(0);

            if (null == connection) {
                connection = BinClient.getDefault();
            }
            if (!connection.isConnected()) {
                // The provider is created once, with empty extra strings, and kept for later
                // attempts while socketStream stays set.
                if (null == certificateProvider && null != socketStream) {
                    certificateProvider = new CertificateProvider(socketStream, "", "");
                }
                if (socketStream == null) {
                    certificateProvider = null;
                }

                // The retry timer waits 2 s after the first attempt and 3 s after every later one.
                // index stops at the last slot and is never reset in this class.
                // It starts before connecting, so an onOpen that comes at once finds it to cancel.
                startRetryTimer(retryDelays[index]);
                if (index < retryDelays.length - 1) {
                    index++;
                }
                // This manager is both the connection listener and the transaction listener, so
                // onOpen, onError, onClose and onMessage arrive here.
                connection.connect(currentServerIp, serverPort, this, this, certificateProvider);
                BlinkLog.i("SignalTransferManager",
                        "first time to connect!  serverIP:"
                                + currentServerIp + " serverPort: "
                                + serverPort);

            } else {
                sendJoinChannel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    int index = 0;
    long[] retryDelays = {
            2 * 1000, 3 * 1000, 3 * 1000, 3 * 1000 // 定时器，单位毫秒
    };

    /**
     * Schedules a one-shot task on a new Timer thread, replacing any pending one. When it fires,
     * it disconnects the connection and calls joinChannel, which resolves again and may connect
     * and arm the next timer. The chain continues until onOpen cancels it. For example, the first
     * attempt waits 2000 ms; with no onOpen by then the socket is closed, and the second attempt
     * waits 3000 ms.
     */
    private void startRetryTimer(long delay) {
        try {
            BlinkLog.e("SignalTransferManager", "start timer----->");
            if (null != retryTimer) {
                retryTimer.cancel();
                retryTimer = null;
            }
            retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {


                    if (null != connection) {
                        connection.disconnect(false);
                        BlinkLog.d("SignalTransferManager", "关闭socket通道！");
                    }
                    BlinkLog.e("SignalTransferManager", "try to disconnect the socket and retry to connect again!!");
                    joinChannel(localUserId, userName, token,
                            channelId);

                }
            }, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by onOpen; it is public, so other callers can stop a pending rejoin too. With no
     * timer pending it does nothing.
     */
    public final void cancelRetryTimer() {
        if (null != retryTimer) {
            BlinkLog.e("SignalTransferManager", "cancel timer!!");
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    private void sendJoinChannel() {
        // Status 1 marks a join after retryConnect and 0 any other join; token, channelId,
        // localUserId and userName are passed to channelBroker.join with it.
        int status = reconnecting ? 1 : 0;
        channelBroker.join(token, channelId, status,
                localUserId, userName);
        BlinkLog.i("SignalTransferManager",
                "join channel with channelId==" + channelId
                        + "  status==" + status + "  token==" + token);
    }

    // 退出通道
    public final void disconnectSocket() {
        // The disconnect runs on the executor thread. The retry timer is left as it is, so
        // cancelRetryTimer is needed to stop a pending rejoin.
        if (connection != null) {
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    connection.disconnect(false);
                    BlinkLog.d("SignalTransferManager", "关闭socket通道！");
                }
            });

        }
    }

    @Override
    public final void onClose() {
        // Only logs; reconnection is driven by the retry timer and onError, not by a close.
        BlinkLog.i("SignalTransferManager", "socket disonnected to signalTransfer manager!");

    }

    @Override
    public final void onOpen() {
        // Cancelled first so the timer armed for this attempt cannot tear down the new socket.
        cancelRetryTimer(); // socke连接成功，取消重试定时器
        BlinkLog.i("SignalTransferManager", "cinclient connected!");

        SessionPrefs sessionPrefs = SessionPrefs.getInstance();

        // configVersion keeps its last value, "0" at first, when no version is stored.
        if (!TextUtils.isEmpty(sessionPrefs.getString("blink_config_version"))) {
            sessionPrefs = SessionPrefs.getInstance();
            configVersion = sessionPrefs.getString("blink_config_version");
        }
        sdkVersion = Constants.getInstance().getSdkVersion();
        osVersion = String.valueOf(Build.VERSION.RELEASE);

        deviceModel = String.valueOf(Build.MODEL);

        // The config check goes out before the join, in this order on every open.
        configBroker.sendCheckParams(sdkVersion, configVersion, osType, osVersion, deviceModel);

        sendJoinChannel();
    }

    @Override
    public final void onError() {

        // Tries the next IP straight away, and the new attempt replaces the earlier timer. When no
        // IP is left, connectToServer reports 6000 without arming a timer. The timer from the
        // failed attempt is then left running and may call joinChannel, which resolves the host
        // again.
        BlinkLog.i("SignalTransferManager", "cinclient connect failed!!");

        // 连接失败，重新连接
        connectToServer();

        BlinkLog.i("SignalTransferManager", "Retry to connect with other cmp servers");
    }

    /**
     * consume message.
     */
    @Override
    public final void onMessage(Message message) {

        // Requests from the server are opened as transactions, handled by opcode and then answered
        // with tx.send(); anything else is treated as a response.
        if (message.isKind(MessageKind.CinRequest)) {
            Request request = message.asRequest();
            try {
                Transaction tx = connection.socket.getTransactionManager()
                        .createTransaction(request, null);
                // Opcodes handled: 4 for channel notifications, 2 for SDP and candidate exchange,
                // 16 for service notifications and 17 for channel management; other opcodes are
                // only answered.
                switch (tx.request.opcode) {
                    case 4: {

                        Message msg = tx.request;
                        // The event type comes from header 13 and the user id from header -5. If a
                        // required header is missing, the call fails and the inner catch skips the
                        // listener, while the transaction is still answered.
                        long eventTypeid = tx.request.typeThirteenHeader.getLong();
                        try {
                            String userId = msg.findHeader((byte) -5).getString();
                            // Absent headers fall back to userName "", type 0 and talkType 1.
                            if (eventTypeid == 1) { // 有人加入了通道
                                String userName = "";
                                if (msg.hasHeader((byte) 29)) {
                                    userName = msg.findHeader((byte) 29)
                                            .getString();
                                }

                                long type = 0;
                                if (msg.hasHeader((byte) 10)) {
                                    type = msg.findHeader((byte) 10).getLong();
                                }

                                long talkType = 1;
                                if (msg.hasHeader((byte) 22)) {
                                    talkType = msg.findHeader((byte) 22)
                                            .getLong();

                                }
                                if (null != listener)
                                    listener.onPeerConnectionEvent(userId, userName, type,
                                            talkType, 0);

                                BlinkLog.i("SignalTransferManager",
                                        "ChannelNotifyBroker.EVENT_JOINED userID:" + userId
                                                + "  Type == " + type + ",,talkType=="
                                                + talkType + ",,userName="
                                                + userName);
                            } else if (eventTypeid == 3) { // 有人请求共享码流
                                long type = 0;
                                if (msg.hasHeader((byte) 10)) {
                                    type = msg.findHeader((byte) 10).getLong();
                                }
                                if (null != listener)
                                    listener.onStreamStarted(userId, type);
                                BlinkLog.i("SignalTransferManager",
                                        "ChannelNotifyBroker.EVENT_OFFER_REQUEST userID:"
                                                + userId);

                            } else if (eventTypeid == 2) { // 有人退出了通道
                                // Here header 10 is required; without it the listener is not
                                // called.
                                long type = msg.findHeader((byte) 10).getLong();
                                if (null != listener)
                                    listener.onStreamStopped(userId, type);
                                BlinkLog.i("SignalTransferManager",
                                        "ChannelNotifyBroker.EVENT_LEFT userID:" + userId
                                                + ",,Type=" + type);
                            } else if (eventTypeid == 7) {
                                // Header 22 is passed as talkType and header 10 as type; both are
                                // required.
                                long talkType = msg.findHeader((byte) 22).getLong();
                                long type = msg.findHeader((byte) 10).getLong();
                                BlinkLog.d("handleChannelNofity turnTalkType: userId=" + userId
                                        + "  action=" + talkType + "  type=" + type);
                                if (null != listener)
                                    listener.onCallStateChanged(userId, talkType, type);
                            } else if (eventTypeid == 6) {
                                    // Header 22 is passed to onPeerError as the index.
                                    long sharingIndex = msg.findHeader((byte) 22).getLong();
                                    BlinkLog.d("handleChannelNofity screen sharing: index=" + sharingIndex);
                                    if (null != listener)
                                        listener.onPeerError(userId, sharingIndex);


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        break;

                    case 2: { // 交换sdp/candidate的通知

                        Message msg = tx.request;
                        // For this opcode the event type sits in header 10 and the user id in
                        // header 1, and the payload is the first body, read as JSON.
                        long eventTypeid = tx.request.typeTenHeader.getLong();
                        try {
                            String userId = msg.typeOneHeader.getString();
                            if (eventTypeid == 3) {
                                String candidateJson = msg.firstBody()
                                        .getString();
                                IceCandidate iceCandidate = SignalingJsonDecoder
                                        .parseIceCandidate(candidateJson);
                                if (null != listener)
                                    listener.onIceCandidateReceived(userId, iceCandidate);

                                BlinkLog.i("SignalTransferManager",
                                        "ExchangeBroker.TYPE_CANDIDATE userID:" + userId);
                            } else if (eventTypeid == 1) {
                                String sdpJson = msg.firstBody()
                                        .getString();
                                // The type is set from the event id, 1 for OFFER and 2 for ANSWER;
                                // only the SDP text is parsed from the JSON.
                                SessionDescription sdp = new SessionDescription(
                                        SessionDescription.Type.OFFER,
                                        SignalingJsonDecoder.parseSessionSdp(sdpJson));
                                if (null != listener)
                                    listener.onSessionDescriptionReceived(userId, sdp);

                                BlinkLog.i("SignalTransferManager",
                                        "ExchangeBroker.TYPE_OFFER userID:" + userId);

                            } else if (eventTypeid == 2) {
                                String sdpJson = msg.firstBody()
                                        .getString();
                                SessionDescription sdp = new SessionDescription(
                                        SessionDescription.Type.ANSWER,
                                        SignalingJsonDecoder.parseSessionSdp(sdpJson));

                                if (null != listener)
                                    listener.onSessionDescriptionReceived(userId, sdp);
                                BlinkLog.i("SignalTransferManager",
                                        "ExchangeBroker.TYPE_ANSWER userID:" + userId);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        break;

                    case 16: {

                        Message msg = tx.request;
                        long eventTypeid = tx.request.typeThirteenHeader.getLong();
                        try {
                            String data = msg.findHeader((byte) -5).getString();
                            // Only event 2 reaches the listener; header -5 is passed on as a raw
                            // string.
                            if (eventTypeid == 2 && null != listener)
                                listener.onServiceNotify(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        break;

                    case 17: { // 通道管理通知

                        // These handlers call requestBroker.listener. There is no inner try here,
                        // so an exception from a missing header reaches the outer catch and
                        // tx.send() is skipped.
                        ChannelManageBroker broker = requestBroker;
                        Message msg = tx.request;
                        long eventTypeid = tx.request.typeThirteenHeader.getLong();
                        long channelIndex;
                        // A missing header 22 gives index 0, and a missing header 10 gives type
                        // -1.
                        if (msg.findHeader((byte) 22) != null) {
                            channelIndex = msg.findHeader((byte) 22).getLong();
                        } else {
                            channelIndex = 0;
                        }
                        long type = msg.findHeader((byte) 10) != null ? msg.findHeader((byte) 10).getLong() : -1L;
                        // Events 1 to 4 are the same ones that sendRoleChange, ApplyRequestTask,
                        // sendManageAction and sendChannelAnswer send.
                        if (eventTypeid == 1) {
                            String fromUserId = msg.findHeader((byte) 1).getString();
                            String managedUserId = msg.findHeader((byte) 2).getString();
                            BlinkLog.d(broker.TAG,
                                    "EVENT_RoleChange from user: " + fromUserId + "  index= " + channelIndex
                                            + " managedUid=" + managedUserId);
                            broker.listener.onRoleChange(fromUserId, managedUserId, channelIndex);
                        } else if (eventTypeid == 2) {
                            String fromUserId = msg.findHeader((byte) 1).getString();
                            BlinkLog.d(broker.TAG, "EVENT_Apply from user: " + fromUserId + "  index=" + channelIndex);
                            broker.listener.onApply(fromUserId, channelIndex);
                        } else if (eventTypeid == 3) {
                            String fromUserId = msg.findHeader((byte) 1).getString();
                            String toUserId = msg.findHeader((byte) 2).getString();
                            BlinkLog.d(broker.TAG,
                                    "EVENT_ManageAction from user: " + fromUserId + "  index=" + channelIndex + " type="
                                            + type + " to=" + toUserId);
                            broker.listener.onManageAction(fromUserId, toUserId, channelIndex, type);
                        } else if (eventTypeid == 4) {
                            String fromUserId = msg.findHeader((byte) 1).getString();
                            String serverData;
                            // Server data is optional and becomes "" when header -5 is absent,
                            // while the header 19 status is required.
                            if (msg.findHeader((byte) -5) != null) {
                                serverData = msg.findHeader((byte) -5).getString();
                            } else {
                                serverData = "";
                            }
                            long status = msg.findHeader((byte) 19).getLong();
                            BlinkLog.d(broker.TAG,
                                    "EVENT_ChannelAnswer from user: " + fromUserId + "  index=" + channelIndex + " type="
                                            + type + " status=" + status + " serverData=" + serverData);
                            broker.listener.onChannelAnswer(fromUserId, serverData, channelIndex, type, status);
                        }
                    }
                        break;
                    default:
                        break;
                }

                // Sent after handling for every opcode, including ones with no case, as long as
                // nothing reached the outer catch.
                tx.send();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Responses are matched to their transaction by key and dispatched, then the transaction
        // is cancelled.
        Response response = message.asResponse();
        try {
            if (connection.socket.getTransactionManager() != null) {
                Transaction tx = connection.socket.getTransactionManager()
                        .getTransaction(response.getKey());
                MessageDispatcher.dispatch(response, tx);
                tx.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
