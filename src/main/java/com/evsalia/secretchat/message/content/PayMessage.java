/*
 * Reports a completed payment's resulting coin count, points and VIP state as a UTF-8 JSON object
 * with the keys coins, point and vip. The STATUS flag in the tag marks it as a status message, and
 * encode and the byte constructor mirror each other.
 */
package com.evsalia.secretchat.message.content;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 支付到账：当前钻石、积分与 VIP 状态（状态消息，不存储）
 */
@MessageTag(value = "SC:PayMsg", flag = MessageTag.STATUS)
public class PayMessage extends MessageContent {
    private int coins;
    private int point;
    private boolean vip;

    public PayMessage(int coins, int point, boolean vip) {
        this.coins = coins;
        this.point = point;
        this.vip = vip;
    }

    public PayMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Missing or non-numeric values fall back to 0, and a missing vip falls back to false.
            // For example, {"coins":5} decodes to coins 5, point 0 and vip false.
            coins = json.optInt("coins");
            point = json.optInt("point");
            vip = json.optBoolean("vip");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            // Ints and a boolean never hold null, so all three keys are always written.
            return new JSONObject().put("coins", coins).put("point", point).put("vip", vip).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getCoins() {
        return coins;
    }

    public int getPoint() {
        return point;
    }

    public boolean isVip() {
        return vip;
    }
}
