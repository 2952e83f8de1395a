/*
 * Kinds of media; IMAGE is the only constant.
 */
package com.evsalia.secretchat.bean.emums;

/**
 * 媒体类型
 */
public enum MediaType {
    IMAGE
}
