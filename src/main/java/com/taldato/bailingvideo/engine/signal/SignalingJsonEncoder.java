package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;
import com.blink.SessionDescription;

import org.json.JSONObject;

public final class SignalingJsonEncoder {

    /**
     * The type key holds the enum constant name in lower case. Any failure yields an empty string,
     * so callers need to check for it.
     */
    public static String sessionDescriptionToJson(String sdp, SessionDescription.Type type) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type.name().toLowerCase());
            json.put("sdp", sdp);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String iceCandidateToJson(IceCandidate candidate) {
        try {
            JSONObject json = new JSONObject();
            // label, id and candidate are the keys that parseIceCandidate reads back.
            json.put("label", candidate.sdpMLineIndex);
            json.put("id", candidate.sdpMid);
            json.put("type", "candidate");
            json.put("candidate", candidate.sdp);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
