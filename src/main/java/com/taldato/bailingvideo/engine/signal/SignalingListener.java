package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

/**
 * Callbacks for call, stream, peer and stats events. Five methods declare throws Exception, so
 * code that invokes them must catch or rethrow it.
 */
public interface SignalingListener {
    void onCallStateChanged(String callState, long status, long code);

    void onMediaStatsReported(String cmd, String cls, long rtt, int id);

    void onPeerStatsReported(String cmd, String cls, long rtt, long ts);

    void onPeerConnectionEvent(String cmd, String cls, long rtt, long tms, int forward) throws Exception;

    void onSessionEvent(String cls, String method, long rtt, long code, long ts);

    void onChannelClosed(String reason);

    void onErrorReported(int code, String cmd);

    void onEncoderStatus(long code, int type);

    void onStreamStarted(String cmd, long rtt);

    void onIceCandidateReceived(String data, IceCandidate iceCandidate) throws Exception;

    void onSessionDescriptionReceived(String cid, SessionDescription sdp) throws Exception;

    void onNetworkQualityChanged(int level);

    void onRttMeasured(long rtt, int level);

    void onStreamStopped(String cmd, long rtt) throws Exception;

    void onTrackAdded(String cmd, long rtt, int forward);

    void onSessionDescriptionCreated(String cid, SessionDescription desc) throws Exception;

    void onPeerConnected(String pid, String cmd, long rtt);

    void onPeerDisconnected(String cmd, long rtt);

    void onPeerError(String cmd, long rtt);

    void onAllPeersReady();

    void onStartCaptureResult(int errno);

    void onServiceNotify(String data);

    void onRoleChange(String fromUserId, String managedUserId, long index);

    void onApply(String fromUserId, long index);

    void onManageAction(String fromUserId, String toUserId, long index, long type);

    void onChannelAnswer(String fromUserId, String serverData, long index, long type, long status);
}
