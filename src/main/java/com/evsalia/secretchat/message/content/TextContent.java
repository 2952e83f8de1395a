/*
 * Holds the single text field that ClickableMsg and QaMessage share. It turns raw message bytes
 * into that text and the text back into bytes.
 */
package com.evsalia.secretchat.message.content;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A message content that carries one text, sent as {"content": text}.
 */
public abstract class TextContent extends MessageContent {
    private String content;

    protected TextContent(String content) {
        this.content = content;
    }

    protected TextContent(byte[] data) {
        try {
            // A payload without a content key yields an empty string rather than null.
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            // put drops a null value, so a null content encodes as {} and decodes on the other
            // side as an empty string.
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }
}
