package com.evsalia.secretchat.bean.rxbus;

/**
 * 收到一条消息；content 为消息内容（RongIM MessageContent）
 */
public class ConversationBottonViewEvent {

    private Object content;

    public ConversationBottonViewEvent(Object content) {
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
