package com.evsalia.secretchat.bean.emums;

/**
 * 锁屏上报的动作。No caller in the tree names a constant yet.
 */
public enum LockscreenAction {
}
