/*
 * Twelve kinds of date; DatingTypeBean wraps one per dialog item.
 */
package com.evsalia.secretchat.bean.emums;

/**
 * 约会类型
 */
public enum DatingType {
    SPORTS, NIGHTCLUB, ON_VACATION, SHOW, HEALTH_CARE, EXCITE, OTHER, DELICACY, MOVIE, SHOPPING, PLAY, SING
}
