package com.evsalia.secretchat.bean.emums;

/**
 * 用户角色：普通用户 / 主播
 */
public enum Role {
    NORMAL, ANCHOR
}
