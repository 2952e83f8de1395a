package com.taldato.bailingvideo.engine.signal;

import com.blink.IceCandidate;

import org.json.JSONObject;

public final class SignalingJsonDecoder {

    /**
     * Reads the keys that iceCandidateToJson writes. Returns null, without logging, when the text
     * is not JSON or a key is missing or has the wrong type.
     */
    public static IceCandidate parseIceCandidate(String json) {
        IceCandidate candidate = null;
        try {
            JSONObject object = new JSONObject(json);
            candidate = new IceCandidate(object.getString("id"), object.getInt("label"),
                object.getString("candidate"));
        } catch (Exception e) {
        }
        return candidate;
    }

    /**
     * Returns an empty string when parsing fails or sdp is absent.
     */
    public static String parseSessionSdp(String json) {
        String sdp = "";
        try {
            JSONObject object = new JSONObject(json);
            sdp = object.getString("sdp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdp;
    }

}
