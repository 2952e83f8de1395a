/*
 * Sends one local ICE candidate to a remote user. run encodes the candidate as JSON and passes it
 * to the manager's sessionBroker together with the manager's channelId and localUserId, then logs
 * the candidate's sdp.
 */
package com.taldato.bailingvideo.engine.signal;

import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.blink.IceCandidate;

public final class SendIceCandidateTask implements Runnable {

    final SignalTransferManager manager;

    final String remoteUserId;

    final IceCandidate candidate;

    public SendIceCandidateTask(SignalTransferManager manager,
                                String remoteUserId, IceCandidate candidate) {
        this.manager = manager;
        this.remoteUserId = remoteUserId;
        this.candidate = candidate;
    }

    @Override
    public final void run() {
        // channelId and localUserId are read when the task runs, not when it is built.
        manager.sessionBroker.sendCandidate(
                manager.channelId,
                manager.localUserId,
                remoteUserId,
                SignalingJsonEncoder.iceCandidateToJson(candidate));

        BlinkLog.i("SignalTransferManager", "sendLocalIceCandidate:"
                + candidate.sdp + "\nto:" + remoteUserId);
    }

}
