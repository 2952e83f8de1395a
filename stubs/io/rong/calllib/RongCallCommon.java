// Stand-in for the RongCloud Call SDK (no registry serves it): the call enums.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO
    }

    /** HANGUP/CANCEL: this side ended the call after/before it connected; REMOTE_*: the peer did. */
    public enum CallDisconnectedReason {
        CANCEL, HANGUP, REMOTE_REJECT, REMOTE_HANGUP
    }

    public enum CallErrorCode {
        BUSY_LINE
    }
}
