/*
 * Handles replies to sniffer requests. A ping test (type 1) only has its outcome printed, and a
 * server-list request (type 3) has its result sent to the SnifferListener given at construction. A
 * successful list reply is parsed from JSON into SnifferNotifyModule objects on a new thread, so
 * the listener then runs off the thread that delivered the response.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import com.taldato.bailingvideo.engine.binstack.socket.Connection;
import com.taldato.bailingvideo.engine.binstack.json.module.SnifferNotifyModule;
import com.taldato.bailingvideo.engine.binstack.json.parser.GsonParser;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;

import java.util.ArrayList;
import java.util.List;

public final class SnifferBroker extends BaseBroker {

    public Connection socket;
    public String TAG = "SnifferBroker";

    SnifferListener listener ;

    public SnifferBroker (SnifferListener listener) {
        this.listener = listener;
    }

    // 失败回调
    @Override
    public void onFailure (byte failType, Transaction taction) {
        // A failed list request reaches the listener as an empty list, so the caller still gets
        // its callback; a failed report is only printed.
        int requestType = getRequestType(taction);
        switch (requestType) {
            case 1:
            /* ping test */
                System.err.println("Ping Test Sniffer request: onResponse Failed! FailType: " + failType);
                break;
            case 3:
                System.err.println("Sniffer Get list : onResponse Failed! FailType: " + failType);
            /* get sniffer list */
                listener.onSnifferList(new ArrayList<SnifferNotifyModule>());
                break;
        }
    }

    @Override
    public void onSuccess (Transaction taction, final Response response) {
        int requestType = getRequestType(taction);
        switch (requestType) {
            case 1:
                /* ping test */
                BlinkLog.i(TAG, "SnifferBroker  report.....onResponseOK");
                break;
            case 3:
            /* get sniffer list */
                new Thread (new Runnable() {public void run() {

                    // The body string is parsed as a JSON array of SnifferNotifyModule and
                    // returned as a list.
                    List<SnifferNotifyModule> snifferList = GsonParser.jsonToArrayList(response
                            .firstBody()
                            .getString(), SnifferNotifyModule[].class);
                    System.out.println("Sniffer Ping Test message body------"
                            + response.firstBody().getString());
                    listener.onSnifferList(snifferList);
                }}).start();

                BlinkLog.i(TAG, "SnifferBroker  getServerList.....onResponseOK");
                break;
            // Other request types are ignored, as they are in onFailure.
            default:
        }
    }

}
