package com.evsalia.secretchat.message.content;

import io.rong.imlib.MessageTag;

/**
 * 通话消息，收到后经 RxBus 发出
 */
@MessageTag(value = "SC:CallMsg", flag = MessageTag.ISCOUNTED)
public class CallMessage extends TextContent {

    public CallMessage(String content) {
        super(content);
    }

    public CallMessage(byte[] data) {
        super(data);
    }
}
