package com.evsalia.secretchat.bean.rxbus;

/**
 * 未读消息数变化
 */
public class UnreadMsgEvent {

    private int count;

    public UnreadMsgEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
