/*
 * Carries a gift's title and animation address as a UTF-8 JSON object with the keys title and svg.
 * The GiftListResponse constructor builds an outgoing message, the byte constructor rebuilds a
 * received one, and encode writes the same two keys back.
 */
package com.evsalia.secretchat.message.content;

import com.evsalia.secretchat.bean.response.GiftListResponse;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 礼物消息：礼物名称与 SVGA 动画地址
 */
@MessageTag(value = "SC:GiftMsg", flag = MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent {
    private String title;
    private String svg;

    public GiftMessage(GiftListResponse gift) {
        this.title = gift.getTitle();
        this.svg = gift.getSvga();
    }

    public GiftMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optString gives an empty string for a missing key, so a payload lacking title or svg
            // still decodes.
            title = json.optString("title");
            svg = json.optString("svg");
        } catch (JSONException e) {
            // Bytes that are not a JSON object fail construction instead of yielding a half-filled
            // message.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("title", title).put("svg", svg).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSvg() {
        return svg;
    }
}
