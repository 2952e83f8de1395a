/*
 * Carries a single video address as a UTF-8 JSON object keyed url, counted in the unread total by
 * its tag.
 */
package com.evsalia.secretchat.message.content;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 视频消息
 */
@MessageTag(value = "SC:VideoMsg", flag = MessageTag.ISCOUNTED)
public class VideoMessage extends MessageContent {
    private String url;

    public VideoMessage(String url) {
        this.url = url;
    }

    public VideoMessage(byte[] data) {
        try {
            // A payload without a url key gives an empty string, not null, so getUrl needs no null
            // check after decoding.
            url = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("url");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            // A null url is dropped by put, so the message encodes as {}.
            return new JSONObject().put("url", url).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUrl() {
        return url;
    }
}
