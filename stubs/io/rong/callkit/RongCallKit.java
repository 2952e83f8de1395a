// Stand-in for the RongCloud CallKit as this app customised it (no registry serves it): starting a 1:1 call
// with the price information fetched before it, and opening the call screen.
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;

public class RongCallKit {
    public static final String ACTION_SINGLE_AUDIO = "io.rong.intent.action.voip.SINGLEAUDIO";
    public static final String ACTION_SINGLE_VIDEO = "io.rong.intent.action.voip.SINGLEVIDEO";
    private static BeforeChatInfoResponse callInfo;

    /**
     * Without an IM connection, or while a call runs, nothing starts. Else the call starts and the call screen
     * opens: ACTION_SINGLE_AUDIO/VIDEO within the app's package, extras "targetId", "mediaType" (a
     * RongCallCommon.CallMediaType name), "callAction" = "ACTION_OUTGOING_CALL"; getCallInfo() gives info.
     */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType, BeforeChatInfoResponse info) {
        RongCallClient client = RongCallClient.getInstance();
        if (client == null) {
            return;
        }
        boolean video = mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO;
        RongCallCommon.CallMediaType type = video ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
        if (client.startCall(targetId, type) == null) {
            return;
        }
        callInfo = info;
        Intent intent = new Intent(video ? ACTION_SINGLE_VIDEO : ACTION_SINGLE_AUDIO).setPackage(context.getPackageName())
                .putExtra("targetId", targetId).putExtra("mediaType", type.name()).putExtra("callAction", "ACTION_OUTGOING_CALL");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The price information of the call started last. */
    public static BeforeChatInfoResponse getCallInfo() {
        return callInfo;
    }

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }
}
