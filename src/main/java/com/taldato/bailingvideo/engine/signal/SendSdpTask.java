/*
 * Sends a local session description to a remote user through the manager's sessionBroker. An OFFER
 * goes out with sendOffer and an ANSWER with sendAnswer. Each is sent as JSON built from the
 * description text and type, together with the manager's channelId and localUserId.
 */
package com.taldato.bailingvideo.engine.signal;

import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.blink.SessionDescription;

public final class SendSdpTask implements Runnable {

    final SignalTransferManager manager;

    final String remoteUserId;

    final SessionDescription description;

    public SendSdpTask(SignalTransferManager manager,
            SessionDescription description, String remoteUserId) {
        this.manager = manager;
        this.description = description;
        this.remoteUserId = remoteUserId;
    }

    @Override
    public final void run() {
        // Any other type matches neither branch, so nothing is sent, but the log line below is
        // still written.
        if (SessionDescription.Type.OFFER.equals(description.type)) {
            manager.sessionBroker.sendOffer(
                    manager.channelId,
                    manager.localUserId,
                    remoteUserId,
                    SignalingJsonEncoder.sessionDescriptionToJson(
                            description.description, description.type));
        } else if (SessionDescription.Type.ANSWER.equals(description.type)) {
            manager.sessionBroker.sendAnswer(
                    manager.channelId,
                    manager.localUserId,
                    remoteUserId,
                    SignalingJsonEncoder.sessionDescriptionToJson(
                            description.description, description.type));
        }

        // The JSON is built a second time here just for the log; it is built from the same text
        // and type as the one sent.
        BlinkLog.i("SignalTransferManager", "sendSdpSignal:" + description.type
                + "\nto:" + remoteUserId + "\nsdp:"
                + SignalingJsonEncoder.sessionDescriptionToJson(description.description, description.type));
    }

}
