package com.evsalia.secretchat.bean.emums;

/**
 * 性别；以 name() 发给服务端
 */
public enum Gender {
    MALE, FEMALE
}
