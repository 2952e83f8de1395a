/*
 * Three places a payment can start from, one constant each.
 */
package com.evsalia.secretchat.bean.emums;

/**
 * 支付入口
 */
public enum PayEntry {
    SEND_MSG, COMMENT_MOMENT, VIDEO_CALL
}
