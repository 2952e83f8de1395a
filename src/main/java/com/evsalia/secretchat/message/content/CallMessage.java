package com.evsalia.secretchat.message.content;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 通话消息，收到后经 RxBus 发出
 */
@MessageTag(value = "SC:CallMsg", flag = MessageTag.ISCOUNTED)
public class CallMessage extends MessageContent {
    private String content;

    public CallMessage(String content) {
        this.content = content;
    }

    public CallMessage(byte[] data) {
        try {
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }
}
