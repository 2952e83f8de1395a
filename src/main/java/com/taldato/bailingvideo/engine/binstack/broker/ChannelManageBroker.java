/*
 * Turns the outcome of channel-management requests into calls on the SignalingListener passed to
 * the constructor. Both callbacks choose a branch from getRequestType. They read their parameters
 * back from the original request's headers rather than from the reply: header 22 gives the index,
 * header 2 the user id, and header 10 or 19 a numeric value. Failures pass a nonzero reason to the
 * listener and successes pass 0, so one listener method serves both outcomes. A successful
 * observer-degrade answer also switches the shared peer connection client to observer mode.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import com.taldato.bailingvideo.Constants;
import com.taldato.bailingvideo.ErrorMapper;
import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.ByteNameLookup;
import com.taldato.bailingvideo.engine.binstack.codes.ExtendedHeader;
import com.taldato.bailingvideo.engine.binstack.codes.Response;
import com.taldato.bailingvideo.engine.binstack.util.BlinkLog;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.signal.SignalingListener;

/** Channel 指令集处理 */
public final class ChannelManageBroker extends BaseBroker {

    public String TAG = "ChannelManageBroker";
    public SignalingListener listener;

    public ChannelManageBroker(SignalingListener listener) {

        this.listener = listener;
    }

    @Override
    public void onFailure(byte failType, Transaction taction) {
        int eventType = getRequestType(taction);
        // A value of -1 marks a missing response opcode or a missing header 22, and it is passed
        // to the log and the listener as it is.
        byte serverCode = -1;
        int reason;
        long index = -1L;
        if (null != taction && null != taction.response) {
            serverCode = taction.response.opcode;
        }
        if (null != taction && null != taction.request.findHeader((byte) 22)) {
            index = taction.request.findHeader((byte) 22).getLong();
        }
        // Fail type 3 sets reason 2 whatever the server said. Every other fail type lets
        // ErrorMapper translate the response opcode, which is still -1 when no response arrived.
        if (failType == 3) {
            reason = 2;
        } else {
            reason = ErrorMapper.mapErrorCode(serverCode);
        }
        switch (eventType) {
        case 1:
            BlinkLog.e(TAG, "ChannelManageBroker onRespNotOk: EVENT_RoleChange     \nfailedType:  "
                    + failType + " responseCode: " + ByteNameLookup.nameOf(serverCode) + "  index:"
                    + index);
            listener.onEncoderStatus(index, reason);
            break;
        case 2:// 获得邀请地址等
            BlinkLog.e(TAG,
                    "ChannelManageBroker onRespNotOk:  EVENT_Apply     \nfailedType:   " + failType
                            + " responseCode: " + ByteNameLookup.nameOf(serverCode) + "  index:"
                            + index);
            // On failure the invite-URL case is chosen by the request index, while the success
            // path chooses by whether the reply has a body.
            if (index == Constants.ActionType.GetInviteUrl.value) {
                listener.onErrorReported(reason, "");
            } else {
                listener.onRttMeasured(index, reason);
            }
            break;
        case 3:
            BlinkLog.e(TAG,
                    "ChannelManageBrokerr onRespNotOk:  EVENT_ManageAction  \n failedType: "
                            + failType + " responseCode: " + ByteNameLookup.nameOf(serverCode)
                            + "  index:" + index);
            String uid = "";
            long ssrc = -1L;
            // uid stays "" and ssrc stays -1 when the request lacks header 2 or header 10.
            if (null != taction && null != taction.request.findHeader((byte) 2)) {
                uid = taction.request.findHeader((byte) 2).getString();
            }
            if (null != taction && null != taction.request.findHeader((byte) 10)) {
                ssrc = taction.request.findHeader((byte) 10).getLong();
            }
            // This is the same listener call as on success, with the failure reason in place of 0.
            listener.onTrackAdded(uid, ssrc, reason);
            break;
        case 4:
            BlinkLog.e(TAG,
                    "ChannelManageBrokerr onRespNotOk:  EVENT_ChannelAnswer  \n failedType: "
                            + failType + " responseCode: " + ByteNameLookup.nameOf(serverCode)
                            + "  index:" + index);
            // A failed channel answer is only logged, and the listener is not told.
            break;
        default:
            break;
        }
    }

    @Override
    public void onSuccess(Transaction taction, Response response) {
        int eventType = getRequestType(taction);
        long index = -1;
        long ssrc = -1;
        if (null != taction && null != taction.request.findHeader((byte) 22)) {// 请求中的Index参数，并非回复中的Index
            index = taction.request.findHeader((byte) 22).getLong();
        }
        switch (eventType) {
        // Passing 0 as the result marks success for the same listener methods that the failure
        // path calls with a reason.
        case 1:
            BlinkLog.d(TAG, "EVENT_RoleChange successfully index=" + index);
            listener.onEncoderStatus(index, 0);
            break;
        case 2:
            BlinkLog.d(TAG, "EVENT_Apply successfully index=" + index);
            // A reply body is read as the invite URL string. For example, a body holding a URL
            // leads to onErrorReported(0, url), while a reply without a body calls onRttMeasured
            // with the request index.
            ExtendedHeader body = response.firstBody();
            if (null != body) {
                String urlStr = body.getString();
                BlinkLog.d(TAG, "inviteUrl = " + urlStr);
                listener.onErrorReported(0, urlStr);
            } else {
                listener.onRttMeasured(index, 0);
            }
            break;
        case 3:
            BlinkLog.d(TAG, "EVENT_ManageAction successfully index=" + index);
            String uid = "";
            if (null != taction && null != taction.request.findHeader((byte) 2)) {
                uid = taction.request.findHeader((byte) 2).getString();
            }
            if (null != taction && null != taction.request.findHeader((byte) 10)) {
                ssrc = taction.request.findHeader((byte) 10).getLong();
            }
            listener.onTrackAdded(uid, ssrc, 0);
            break;
        case 4:
            BlinkLog.d(TAG, "EVENT_ChannelAnswer successfully index=" + index);
            // Here ssrc is reused for header 19 of the request, not header 10 as in case 3.
            ssrc = -1;
            if (null != taction && null != taction.request.findHeader((byte) 19)) {
                ssrc = taction.request.findHeader((byte) 19).getLong();
            }
            // The mode switch happens only when the index equals DegradeToObserver and header 19
            // equals Accept, and nothing further happens when there is no peer connection client.
            if (index == Constants.EventType.DegradeToObserver.value
                    && ssrc == Constants.ActionType.Accept.value) {
                if (EngineContext.getInstance().peerConnectionClient != null) {
                    EngineContext.getInstance().peerConnectionClient.changeToObserverOrNormal(true);
                    BlinkLog.d(TAG, "同意降级，开始重新协商SDP");
                }
            }
            break;
        default:
            break;
        }
    }
}
