/*
 * Adds an optional dating-type filter to the page number inherited from PagerRequest, so one
 * object carries both.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.DatingType;

/**
 * 约列表筛选（分页）；datingType 为 null 时不按类型筛选
 */
public class DatingRequest extends PagerRequest {
    private DatingType datingType;

    public DatingType getDatingType() {
        return datingType;
    }

    public void setDatingType(DatingType datingType) {
        this.datingType = datingType;
    }
}
