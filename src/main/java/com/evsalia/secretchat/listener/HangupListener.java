package com.evsalia.secretchat.listener;

/**
 * 挂断监听器
 */
public interface HangupListener {

    /**
     * 挂断
     */
    void hangup(boolean isCancel);

}
