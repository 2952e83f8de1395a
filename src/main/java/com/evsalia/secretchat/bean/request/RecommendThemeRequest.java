/*
 * Holds the dating type whose recommended themes are wanted, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.DatingType;

/**
 * 按约会类型取推荐主题
 */
public class RecommendThemeRequest {

    private DatingType datingType;

    public RecommendThemeRequest(DatingType datingType) {
        this.datingType = datingType;
    }
}
