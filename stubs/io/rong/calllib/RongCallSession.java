// Stand-in for the RongCloud Call SDK (no registry serves it): one 1:1 call.
package io.rong.calllib;

public class RongCallSession {
    private final String callId;
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    long activeTime;

    RongCallSession(String callId, String targetId, RongCallCommon.CallMediaType mediaType) {
        this.callId = callId;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getCallId() {
        return callId;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /** When the call connected (System.currentTimeMillis()), 0 while it has not. */
    public long getActiveTime() {
        return activeTime;
    }
}
