package com.evsalia.secretchat.message.content;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端要求清空聊天记录，excludeIds 中的会话保留（状态消息，不存储）
 */
@MessageTag(value = "SC:ClearHistoryMsg", flag = MessageTag.STATUS)
public class ClearHistoryMessage extends MessageContent {
    private final List<String> excludeIds = new ArrayList<>();

    public ClearHistoryMessage(List<String> excludeIds) {
        this.excludeIds.addAll(excludeIds);
    }

    public ClearHistoryMessage(byte[] data) {
        try {
            JSONArray ids = new JSONObject(new String(data, StandardCharsets.UTF_8)).optJSONArray("excludeIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                excludeIds.add(ids.getString(i));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("excludeIds", new JSONArray(excludeIds)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<String> getExcludeIds() {
        return excludeIds;
    }
}
