// Stand-in for the RongCloud Call SDK (no registry serves it). It runs the 1:1 call in-process; the peer's side
// is peerAccept and peerHangUp. Events reach the listeners through RongCallProxy on the main looper.
package io.rong.calllib;

import io.rong.callkit.RongCallProxy;
import io.rong.imlib.RongIMClient;

import java.util.UUID;

public class RongCallClient {
    private static final RongCallClient instance = new RongCallClient();
    private static RongCallSession session;

    /** null while IM is not connected, as calls go over the IM connection. */
    public static RongCallClient getInstance() {
        return RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED ? instance : null;
    }

    /** The running call, null when there is none. */
    public RongCallSession getCallSession() {
        synchronized (RongCallClient.class) {
            return session;
        }
    }

    /** Calls targetId (onCallOutgoing); with a call already running, onError(BUSY_LINE) and null. */
    public RongCallSession startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        synchronized (RongCallClient.class) {
            if (session != null) {
                RongCallProxy.getInstance().post(listener -> listener.onError(RongCallCommon.CallErrorCode.BUSY_LINE));
                return null;
            }
            final RongCallSession call = session = new RongCallSession(UUID.randomUUID().toString(), targetId, mediaType);
            RongCallProxy.getInstance().post(listener -> listener.onCallOutgoing(call, null));
            return call;
        }
    }

    /** Ends this call from this side: CANCEL before it connected, HANGUP after. Another id does nothing. */
    public void hangUpCall(String callId) {
        synchronized (RongCallClient.class) {
            final RongCallSession call = session;
            if (call == null || !call.getCallId().equals(callId)) {
                return;
            }
            session = null;
            final RongCallCommon.CallDisconnectedReason reason = call.activeTime == 0
                    ? RongCallCommon.CallDisconnectedReason.CANCEL : RongCallCommon.CallDisconnectedReason.HANGUP;
            RongCallProxy.getInstance().post(listener -> listener.onCallDisconnected(call, reason));
        }
    }

    /** Peer: the callee answers; the call becomes active now (onRemoteUserJoined, onCallConnected). */
    public static synchronized void peerAccept() {
        final RongCallSession call = session;
        if (call == null || call.activeTime != 0) {
            return;
        }
        call.activeTime = System.currentTimeMillis();
        RongCallProxy.getInstance().post(listener -> {
            listener.onRemoteUserJoined(call.getTargetId(), call.getMediaType(), 1, null);
            listener.onCallConnected(call, null);
        });
    }

    /** Peer: the callee rejects (before answering) or hangs up (onRemoteUserLeft, onCallDisconnected). */
    public static synchronized void peerHangUp() {
        final RongCallSession call = session;
        if (call == null) {
            return;
        }
        final RongCallCommon.CallDisconnectedReason reason = call.activeTime == 0
                ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT : RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP;
        // The session is still current while the listeners hear of the disconnect, and ends after them.
        RongCallProxy.getInstance().post(listener -> {
            listener.onRemoteUserLeft(call.getTargetId(), reason);
            listener.onCallDisconnected(call, reason);
        });
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            synchronized (RongCallClient.class) {
                if (session == call) {
                    session = null;
                }
            }
        });
    }

    /** RongIM.init: no call. */
    public static synchronized void reset() {
        session = null;
    }
}
