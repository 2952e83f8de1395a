/*
 * Registers the SC:ClickableMsg tag as a counted text message whose payload handling comes wholly
 * from TextContent.
 */
package com.evsalia.secretchat.message.content;

import io.rong.imlib.MessageTag;

/**
 * 文本消息，会话中可点击
 */
@MessageTag(value = "SC:ClickableMsg", flag = MessageTag.ISCOUNTED)
public class ClickableMsg extends TextContent {

    public ClickableMsg(String content) {
        super(content);
    }

    public ClickableMsg(byte[] data) {
        super(data);
    }
}
