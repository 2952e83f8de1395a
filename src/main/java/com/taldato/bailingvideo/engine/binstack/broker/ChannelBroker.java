/*
 * Drives one signalling channel membership over the default BinClient connection. join sends the
 * join request. A successful join starts a 10-second keep-alive timer, reports the existing
 * members to the SignalingListener and sends a type-16 query; heartbeat-flagged replies carry an
 * EWB URL that sets ewbAvailable. leave stops the timer and sends the leave request. Both
 * callbacks first split off heartbeat-flagged transactions, then switch on request type 4 (join),
 * 2 (leave), 3 (keep-alive), 16, 17 or 5 to broadcast events or notify the listener. channelId,
 * socket and the failure counter are shared by the caller, the timer thread and the callbacks.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taldato.bailingvideo.Constants;
import com.taldato.bailingvideo.ErrorMapper;
import com.taldato.bailingvideo.engine.broadcast.EventBroadcaster;
import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.socket.Connection;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.ByteNameLookup;
import com.taldato.bailingvideo.engine.binstack.codes.ExtendedHeader;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.taldato.bailingvideo.engine.binstack.util.SessionPrefs;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.signal.SignalingListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 管理房间相关操作
 */
public final class ChannelBroker extends BaseBroker {
    public static String TAG = "ChannelBroker";
    private SignalingListener listener;
    /**
     * Set by join and read again by leave, by every keep-alive tick and by the query sent after a
     * join, so a later join redirects all of them.
     */
    public String channelId;
    /**
     * Refreshed from the client before each send rather than held from construction, so a
     * Connection replaced by a reconnect is picked up.
     */
    public Connection socket;

    /**
     * One timer per successful join. It is nulled after cancel because a cancelled java.util.Timer
     * cannot schedule again.
     */
    private Timer keepAliveTimer = null;
    /**
     * Counts consecutive keep-alive failures. It is zeroed by join, by each successful keep-alive
     * and when the limit in onFailure trips.
     */
    private int keepAliveFailures = 0;

    public ChannelBroker(SignalingListener listener) {
        this.listener = listener;
        // getDefault builds the shared client on first use, so every ChannelBroker talks over the
        // same client.
        client = BinClient.getDefault();
    }


    // 加入房间
    public final void join(String token, String channel, int status, String userId, String userName) {
        // Zeroed so that failures left from an earlier session don't count toward the keep-alive
        // limit.
        keepAliveFailures = 0;
        channelId = channel;
        BlinkLog.i(TAG, "ChannelBroker.join");
        socket = client.socket;
        // Type 3 with connect method 4; method 4 is the join case in both callbacks.
        Request req = newPacket((byte) 3, 4L);
        writeString(req, (byte) 29, userName);
        writeString(req, (byte) 18, channelId);
        // Observers send 2 here and all other roles send 1; the audio-only flag below likewise
        // sends 0 for audio-only and 1 otherwise.
        writeLong(req, (byte) 10, EngineContext.EngineSettings.userRole == Constants.UserRole.Blink_User_Observer ? 2 : 1);
        SessionPrefs.getInstance();
        writeString(req, (byte) 20, SessionPrefs.getString("blink_uuid"));
        writeLong(req, (byte) 21, 2);
        if (EngineContext.EngineSettings.sendUserName)
            writeString(req, (byte) 32, userId);
        writeLong(req, (byte) 19, status);
        writeLong(req, (byte) 22, EngineContext.EngineSettings.audioOnly ? 0 : 1);
        writeLong(req, (byte) 36, 1);
        // The token travels in the body, not in a header.
        req.addBody(new ExtendedHeader(token));

        try {
            BlinkLog.e("ChannelBroker req=" + req.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent straight through the connection's transaction manager. When not connected, no
        // transaction is created, so neither callback fires and the 5008 error below is the only
        // signal.
        if (socket != null && socket.isConnected()) {
            socket.getTransactionManager().createTransaction(req, this).sendRequest();
        } else {
            EngineContext.getInstance().broadcaster.sendError("event_connection_failed", 5008);
            BlinkLog.e("broker init error client == null. sendRequest: EVENT_JOIN");
        }
    }

    /**
     * Leaves the channel of the last join and stops the keep-alive. Request type 2 is case 2 in both
     * callbacks (event_leave_channel); the server tells the other members, who get onStreamStopped.
     */
    public final void leave() {
        // Stopped before sending, so no keep-alive goes out for a channel being left, even if the
        // leave itself fails.
        stopKeepAlive();
        socket = client.socket;
        Request req = newPacket((byte) 3, 2L);
        writeString(req, (byte) 18, channelId);
        if (socket != null && socket.isConnected()) {
            socket.getTransactionManager().createTransaction(req, this).sendRequest();
        } else {
            BlinkLog.e("broker init error client == null. sendRequest: EVENT_LEAVE");
        }
    }

    /**
     * Returns at once when no timer is running, so repeated calls do nothing.
     */
    public final void stopKeepAlive() {
        if (keepAliveTimer == null) {
            return;
        }
        keepAliveTimer.cancel();
        keepAliveTimer = null;
    }
    @Override
    public final void onFailure(byte failType, Transaction requestTransaction) {
        // Heartbeat-flagged requests are reported as an EWB URL failure. Any failure of one
        // broadcasts event_get_ewb with 1048580 and never reaches the request-type switch.
        if (requestTransaction.request.isHeartbeat()) {
            BlinkLog.e(TAG, "get EWB url failed: " + failType);
            EngineContext.getInstance().broadcaster.sendMessage("event_get_ewb", 1048580);
            return;
        }
        // Stays -1 when no response arrived.
        byte failedReason = -1;
        int requestType = getRequestType(requestTransaction);
        if (requestTransaction != null && requestTransaction.response != null) {
            failedReason = requestTransaction.response.opcode;
        }
        // Errors (failType 3) always map to 2. Otherwise the response opcode is mapped, so a
        // failure with no response maps -1.
        int reason = (failType == 3) ? 2 : ErrorMapper.mapErrorCode(failedReason);
        switch (requestType) {
            case 4:
                BlinkLog.e(TAG, "channel broker onRespNotOk: EVENT_JOIN     \n" +
                        "failedType:  " + failType);
                EngineContext.getInstance().broadcaster.sendError("event_connection_failed", reason);
                break;
            case 2:
                BlinkLog.e(TAG, "channel broker onRespNotOk:  EVENT_LEAVE     \n" +
                        "failedType:   " + failType);
                EngineContext.getInstance().broadcaster.sendMessage("event_leave_channel", 1048580);
                break;
            case 3:
                BlinkLog.e(TAG, "channel broker onRespNotOk:  EVENT_PING  times == " + keepAliveFailures + " failedType: " + failType);
                // Checked before the increment. Entries with the counter at 0 to 3 only count. The
                // fifth consecutive failure (counter 4) broadcasts 5007 and stops the timer. The
                // reset is followed by the increment, which leaves the counter at 1.
                if(keepAliveFailures > 3){
                    EngineContext.getInstance().broadcaster.sendError("event_connection_failed", 5007);
                    stopKeepAlive();
                    keepAliveFailures = 0;
                    BlinkLog.e(TAG, "-x-x-x-x-x-x Keep Alive Failed!!! Stop Timer and Leave Channel........");
                }
                keepAliveFailures++;
                break;
            case 17:
                BlinkLog.d("xxxxxx update mediaStream type OnResponse Not OK !!!!!FailType : "+failType);
                break;
            case 5:
                BlinkLog.d("xxxxxx updateType OnResponse Not OK !!!!!FailType : "+failType);
                break;
            case 16:
                BlinkLog.e(TAG, "channel broker onRespNotOk:  EVENT_TURNTALKTYPE     \n" +
                        "failedType:   " + failType + "  responseStatus: "+ ByteNameLookup.nameOf(failedReason ));
                // The mapped reason, not the raw opcode, is handed to the listener; the success
                // path hands it 0.
                listener.onNetworkQualityChanged(reason);
                BlinkLog.d("xxxxxx update mediaStream type OnResponse Not OK !!!!!FailType : "+failType);
                break;
            default:
        }
    }

    @Override
    public final void onSuccess(Transaction requestTransaction, Response response) {
        int requestType = getRequestType(requestTransaction);
        // Heartbeat-flagged replies are read as an EWB URL in their first body, and only request
        // types 3 and 1 act on it.
        if (requestTransaction.request.isHeartbeat()) {
            String ewbUrl = response.firstBody().getString();
            switch (requestType) {
                case 3:
                    BlinkLog.d(TAG, "query EWB url = " + ewbUrl);
                    // Type 3 only records that a URL exists; it sends no event.
                    if (!TextUtils.isEmpty(ewbUrl)) {
                        EngineContext.EngineSettings.ewbAvailable = true;
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(ewbUrl)) {
                        BlinkLog.i(TAG, "get EWB url successfully: " + ewbUrl);
                        // For example, a returned URL u becomes u&type=android, and
                        // u&type=android&role=guest for observers.
                        String url = ewbUrl + "&type=android";
                        if (EngineContext.EngineSettings.userRole == Constants.UserRole.Blink_User_Observer) {
                            url = url + "&role=guest";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("key", url);
                        EventBroadcaster broadcaster = EngineContext.getInstance().broadcaster;
                        // Broadcast directly instead of through sendMessage, so the URL can go
                        // along under the bundle key "key" together with the action and type
                        // extras.
                        Intent intent = new Intent();
                        intent.setAction("event_get_ewb");
                        intent.putExtras(bundle);
                        intent.putExtra("action", "event_get_ewb");
                        intent.putExtra("type", 1048579);
                        broadcaster.broadcastManager.sendBroadcast(intent);
                        EngineContext.EngineSettings.ewbAvailable = true;
                    } else {
                        BlinkLog.d(TAG, "get EWB url successfully:  but url is null");
                        EngineContext.getInstance().broadcaster.sendMessage("event_get_ewb", 1048580);
                    }
                    break;
            }
        } else {
            switch (requestType) {
                case 4:
                    // start send heartbeat
                    BlinkLog.i(TAG, "join channel successfully!");
                    // send keep alive
                    try {
                        // A repeated join replaces the running timer instead of adding a second
                        // one.
                        if (keepAliveTimer != null) {
                            stopKeepAlive();
                        }
                        keepAliveTimer = new Timer();
                        // The first tick comes 10 s after the join and then every 10 s, on the
                        // timer's own thread. Each tick reads channelId at that moment and sends
                        // type 3 with method 3 through sendPacket.
                        keepAliveTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                BlinkLog.i(TAG, "ChannelBroker.keepAlive");
                                socket = BinClient.getDefault().socket;

                                Request req = newPacket((byte) 3, 3L);
                                writeString(req, (byte) 18, channelId);
                                BlinkLog.e(TAG, "-x-x-x-x-x-x channel broker send keepAlive........");
                                sendPacket(req);
                            }
                        }, 10 * 1000, 10 * 1000); // send keep alive every
                        // 10s
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent after the timer is scheduled, even if scheduling threw.
                    EngineContext.getInstance().broadcaster.sendMessage("event_join_channel", 1048579);

                    try {
                        ExtendedHeader extendedHeader;
                        // With two bodies the member list is the second one; otherwise the first
                        // body is used.
                        if (response.bodies.size() == 2) {
                            extendedHeader = response.bodies.get(1);
                        } else {
                            extendedHeader = response.firstBody();
                        }
                        String body = extendedHeader.getString();
                        BlinkLog.d(TAG,"body-----" + body);
                        // 支持其他用户已开麦/闭麦的状态
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                JSONArray jsonArrBody = new JSONArray(body);
                                // isNull(0) is true for an empty array, so an empty member list
                                // skips the loop.
                                if (!jsonArrBody.isNull(0)) {
                                    int jsonArrBodyLength = jsonArrBody.length();
                                    for (int i = 0; i < jsonArrBodyLength; i++) {
                                        JSONObject obj = jsonArrBody.getJSONObject(i);
                                        // userId and type are required: a member missing either
                                        // throws, and the outer catch drops the rest of the list.
                                        // talktype defaults to 1, screenSharingStatus to 0 and
                                        // userName to empty.
                                        String userId = obj.getString("userId");
                                        long type = obj.getLong("type");//用户角色
                                        long talkType = 1;
                                        if (obj.has("talktype")) {
                                            talkType = obj.getLong("talktype");//是否禁言
                                        }
                                        int screenSharingStatus = 0;
                                        if (obj.has("screenSharingStatus")) {
                                            screenSharingStatus = obj.getInt("screenSharingStatus");
                                        }

                                        String userName = "";
                                        if(obj.has("userName")){
                                            userName = obj.getString("userName");
                                        }

                                        // Entries for the local user are skipped. A listener
                                        // exception is caught per member, so later members are
                                        // still reported.
                                        if (!TextUtils.isEmpty(userId) && !EngineContext.EngineSettings.userID.equals(userId)) {
                                            if (listener != null) {
                                                try {
                                                    listener.onPeerConnectionEvent(userId,userName, type, talkType,screenSharingStatus);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    BlinkLog.i(TAG, "ChannelBroker.queryEWBURL");
                    // Cleared before the query, so it stays false unless a later heartbeat-flagged
                    // success marks it.
                    EngineContext.EngineSettings.ewbAvailable = false;
                    socket = BinClient.getDefault().socket;
                    // Type 16 with method 3, scoped to the joined channel. Like join, it is only
                    // sent on a connected socket.
                    Request req = newPacket((byte) 16, 3L);
                    writeString(req, (byte) 18, channelId);
                    if (socket != null && socket.isConnected()) {
                        socket.getTransactionManager().createTransaction(req, this).sendRequest();
                    } else {
                        BlinkLog.e("broker init error client == null. sendRequest: queryEWBURL");
                    }
                    break;
                case 2:
                    BlinkLog.i(TAG, "leave channel successfully");
                    // Success events in this class use 1048579 and failure events use 1048580.
                    EngineContext.getInstance().broadcaster.sendMessage("event_leave_channel", 1048579);
                    break;
                case 3:
                    // Any successful keep-alive resets the counter, so only consecutive failures
                    // reach the limit.
                    keepAliveFailures = 0;
                    BlinkLog.e(TAG, "-x-x-x-x-x-x channel broker send keepAlive onResponse OK !");
                    break;
                case 17:
                    BlinkLog.d("xxxxxx mediaStream type OnResponse OK !");
                    break;
                case 5:
                    BlinkLog.d("xxxxxx updateType OnResponse OK !");
                    break;
                case 16:
                    BlinkLog.d(TAG, "turn talk type successfully!");
                    listener.onNetworkQualityChanged(0);
                    break;
            }
        }
    }
}
