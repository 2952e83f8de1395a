/*
 * Holds the dating type whose default background picture is wanted, fixed at construction.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.DatingType;

/**
 * 按约会类型取默认背景图
 */
public class GetDefaultBgPicRequest {

    private DatingType datingType;

    public GetDefaultBgPicRequest(DatingType datingType) {
        this.datingType = datingType;
    }
}
