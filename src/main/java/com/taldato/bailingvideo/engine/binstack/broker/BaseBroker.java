/*
 * Base for brokers that send binary Request packets through a BinClient and get the results back
 * as BrokerCallback events. The three transport callbacks are final and funnel into two abstract
 * hooks. A response carrying code -128 goes to onSuccess. Every other outcome goes to onFailure
 * with failure type 1 (a response without that code), 2 (timeout) or 3 (error), and the request
 * and response are then logged. Subclasses set client and use the static helpers to build packets
 * and to read the request type back inside their hooks.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.transaction.BrokerCallback;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.BinField;
import com.taldato.bailingvideo.engine.binstack.codes.Message;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;

public abstract class BaseBroker implements BrokerCallback {
    protected BinClient client;


    /**
     * Does nothing while client is unset. When the client's socket is not connected, createRequest
     * yields a transaction with no connection, and sendRequest runs on that.
     */
    public final void sendPacket(Request req) {
        if (client != null) {
            client.createRequest(req, this).sendRequest();
        }
    }

    @Override
    public final void onResponse(Transaction transaction) {
        // response code -128 marks a successful response
        if (transaction.response.hasCode((byte) -128)) {
            onSuccess(transaction, transaction.response);
        } else {
            // onFailure runs before the logging, so a toString failure inside the try cannot stop
            // subclasses from being notified.
            onFailure((byte) 1, transaction);
            try {

                BlinkLog.e("BaseBroker", "request: \n" + transaction.request.toString());
                BlinkLog.e("BaseBroker", "response: \n" + ((transaction.response == null) ? " null " : transaction.response.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onTimeout(Transaction transaction) {
        onFailure((byte) 2, transaction);
        try {
            BlinkLog.e("BaseBroker", "request: \n" + transaction.request.toString());
            BlinkLog.e("BaseBroker", "response: \n" + ((transaction.response == null) ? " null " : transaction.response.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Transaction transaction) {
        onFailure((byte) 3, transaction);
        try {
            BlinkLog.e("BaseBroker", "request: \n" + transaction.request.toString());
            BlinkLog.e("BaseBroker", "response: \n" + ((transaction.response == null) ? " null " : transaction.response.toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onFailure(byte failedType, Transaction requestTransaction);

    public abstract void onSuccess(Transaction requestTransaction, Response response);

    /**
     * The connectMethod long is stored under header code 13. ChannelBroker passes 4, 2 and 3 here
     * and switches on the same values from getRequestType.
     */
    public static Request newPacket(byte type, long connectMethod) {
        Request packet = new Request(type);
        packet.addHeader(new BinField((byte) 13, connectMethod));
        return packet;
    }

    public static void writeString(Message message, byte code, String value) {
        message.addHeader(new BinField(code, value));
    }

    public static void writeLong(Message message, byte code, long value) {
        message.addHeader(new BinField(code, value));
    }

    public static int getRequestType(Transaction transaction) {
        // Narrows the request's typeThirteenHeader long to int. It gives 0 when the header is
        // absent, so the subclass switches match no case.
        return transaction.request.typeThirteenHeader != null ? (int) transaction.request.typeThirteenHeader.getLong() : 0;
    }

    public static int getResponseType(Transaction transaction){
        return transaction.request.typeTenHeader!=null? (int)transaction.request.typeTenHeader.getLong():0;
    }

}
