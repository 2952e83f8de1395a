/*
 * Registers the SC:QaMsg tag as a counted text message whose payload handling comes wholly from
 * TextContent.
 */
package com.evsalia.secretchat.message.content;

import io.rong.imlib.MessageTag;

/**
 * 问答消息，收到后经 RxBus 发出
 */
@MessageTag(value = "SC:QaMsg", flag = MessageTag.ISCOUNTED)
public class QaMessage extends TextContent {

    public QaMessage(String content) {
        super(content);
    }

    public QaMessage(byte[] data) {
        super(data);
    }
}
