/*
 * Sends an apply request for one channel index. run builds an opcode 17, event 2 packet with the
 * manager's channelId in header 18 and the index in header 22, then sends it through the default
 * BinClient with the manager's requestBroker as the response listener. onMessage on the receiving
 * side decodes this pair as onApply.
 */
package com.taldato.bailingvideo.engine.signal;

import com.taldato.bailingvideo.engine.binstack.broker.ChannelManageBroker;
import com.taldato.bailingvideo.engine.binstack.client.BinClient;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;

public final class ApplyRequestTask implements Runnable {

    final SignalTransferManager manager;

    final int index;

    public ApplyRequestTask(SignalTransferManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public final void run() {
        ChannelManageBroker broker = manager.requestBroker;
        String channelId = manager.channelId;
        Request request = ChannelManageBroker.newPacket((byte) 17, 2L);
        ChannelManageBroker.writeString(request, (byte) 18, channelId);
        ChannelManageBroker.writeLong(request, (byte) 22, index);
        BlinkLog.d(broker.TAG, "request ==" + request.toString());
        // The connection is checked when the task runs; while the client is disconnected the
        // request is built but only logged.
        if (BinClient.getDefault().isConnected()) {
            BinClient.getDefault().createRequest(request, broker).sendRequest();
            return;
        }
        BlinkLog.e(broker.TAG, "broker init error client == null. sendRequest: EVENT_Apply");
    }

}
