package com.evsalia.secretchat.bean.rxbus;

/**
 * 约的申请状态变了
 */
public class DatingApplyChangeEvent {
}
