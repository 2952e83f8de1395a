package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

/**
 * Callbacks for call, stream, peer and stats events. Five methods declare throws Exception, so
 * code that invokes them must catch or rethrow it.
 */
public interface SignalingListener {
    void onCallStateChanged(String userId, long talkType, long type);

    void onMediaStatsReported(String cmd, String cls, long rtt, int id);

    void onPeerStatsReported(String cmd, String cls, long rtt, long ts);

    void onPeerConnectionEvent(String userId, String userName, long type, long talkType, int screenSharingStatus) throws Exception;

    void onSessionEvent(String cls, String method, long rtt, long code, long ts);

    void onChannelClosed(String reason);

    void onErrorReported(int reason, String inviteUrl);

    void onEncoderStatus(long index, int reason);

    void onStreamStarted(String userId, long type);

    void onIceCandidateReceived(String userId, IceCandidate iceCandidate) throws Exception;

    void onSessionDescriptionReceived(String userId, SessionDescription sdp) throws Exception;

    void onNetworkQualityChanged(int reason);

    void onRttMeasured(long index, int reason);

    void onStreamStopped(String userId, long type) throws Exception;

    void onTrackAdded(String userId, long type, int reason);

    void onSessionDescriptionCreated(String cid, SessionDescription desc) throws Exception;

    void onPeerConnected(String pid, String cmd, long rtt);

    void onPeerDisconnected(String cmd, long rtt);

    void onPeerError(String userId, long index);

    void onAllPeersReady();

    void onStartCaptureResult(int errno);

    void onServiceNotify(String data);

    void onRoleChange(String fromUserId, String managedUserId, long index);

    void onApply(String fromUserId, long index);

    void onManageAction(String fromUserId, String toUserId, long index, long type);

    void onChannelAnswer(String fromUserId, String serverData, long index, long type, long status);
}
