/*
 * Sends session-description offers, answers and candidates for a channel over the shared BinClient
 * socket. The three senders build the same request with code 2. Header 10 holds the message kind
 * (1 offer, 2 answer, 3 candidate), header 18 the channel id, headers 1 and 2 the sender and
 * receiver, and the body the SDP or candidate text. Replies only produce log output, and nothing
 * is passed back to a caller.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.socket.Connection;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;

import java.util.HashMap;

/** 交换类Broker. */
public final class ExchangeBroker extends BaseBroker {

    private String TAG = "ExchangeBroker";
    private Connection connection;

    /**
     * Maps the header-10 kind values to names for the failure log.
     */
    private static HashMap<Integer, String> typeNames = new HashMap<Integer, String>();
    static {
        typeNames.clear();
        typeNames.put(1, "TYPE_OFFER");
        typeNames.put(2, "TYPE_ANSWER");
        typeNames.put(3, "TYPE_CANDIDATE");
    }

    public ExchangeBroker() {
        client = BinClient.getDefault();
    }

    /** 回复offer */
    public void sendAnswer(String chID, String from, String to, String sdp) {
        // The socket is fetched again on every send, and with no connected socket the message is
        // logged as a socket error and dropped.
        connection = client.socket;
        Request request = new Request((byte) 2);
        this.writeLong(request, (byte) 10, 2L);
        this.writeString(request, (byte) 18, chID);
        this.writeString(request, (byte) 1, from);
        this.writeString(request, (byte) 2, to);
        // getBytes() with no argument encodes with the platform default charset.
        request.addBodyBytes(sdp.getBytes());
        if (null != connection && connection.isConnected()) {
            connection.getTransactionManager().createTransaction(request, this).sendRequest();
        } else {
            BlinkLog.e(TAG, "socket error. sendRequest: exchangAnswer");
        }
    }

    /** 发送offer消息 */
    public void sendOffer(String chID, String from, String to, String sdp) {
        connection = client.socket;
        Request request = new Request((byte) 2);
        // Kind 1 in header 10 marks an offer, and it is the only kind that onFailure logs by name.
        this.writeLong(request, (byte) 10, 1L);
        this.writeString(request, (byte) 18, chID);
        this.writeString(request, (byte) 1, from);
        this.writeString(request, (byte) 2, to);// To
        request.addBodyBytes(sdp.getBytes());
        if (null != connection && connection.isConnected()) {
            connection.getTransactionManager().createTransaction(request, this).sendRequest();
        } else {
            BlinkLog.e(TAG, "socket error. sendRequest:  exchangOffer");
        }
    }

    /** 发送candidate消息 */
    public void sendCandidate(String chID, String from, String to, String candidate) {
        connection = client.socket;
        Request request = new Request((byte) 2);
        // Kind 3 in header 10 marks a candidate, and the body carries the candidate text instead
        // of an SDP.
        this.writeLong(request, (byte) 10, 3L);
        this.writeString(request, (byte) 18, chID);
        this.writeString(request, (byte) 1, from);
        this.writeString(request, (byte) 2, to); // To
        request.addBodyBytes(candidate.getBytes());
        if (null != connection && connection.isConnected()) {
            connection.getTransactionManager().createTransaction(request, this).sendRequest();
        } else {
            BlinkLog.e(TAG, "socket error. sendRequest: exchangCandidate");
        }
    }

    @Override
    public void onFailure(byte failType, Transaction taction) {
        // The branch follows getResponseType, not getRequestType as the other brokers here do.
        // Only type 1 is logged, and other failures pass silently.
        int type = getResponseType(taction);
        String name = "";
        switch (type) {
        case 1:
            name = typeNames.get(type);
            BlinkLog.e(TAG, "ExchangeBroker onRespNotOk : " + name + "    failedType= "
                    + failType);
            break;
        default:
            break;
        }
    }

    @Override
    public void onSuccess(Transaction taction, Response response) {
        // Success is logged with the type only, and no listener is called.
        int type = getResponseType(taction);
        BlinkLog.i(TAG, "ExchangeBroker onResponseOk! Event: " + type);
    }
}
