/*
 * Four possible outcomes of the check on whether a message may be sent.
 */
package com.evsalia.secretchat.bean.emums;

/**
 * 能否发消息的判断结果
 */
public enum MsgEnableRule {
    NORMAL, OTHERS, NOT_VIP, COIN_POINT
}
