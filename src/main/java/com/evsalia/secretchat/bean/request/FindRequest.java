/*
 * Adds an optional gender filter to the inherited page number. Both are settable, so one instance
 * can be reused across pages.
 */
package com.evsalia.secretchat.bean.request;

import com.evsalia.secretchat.bean.emums.Gender;

/**
 * 发现页用户（分页）
 */
public class FindRequest extends PagerRequest {
    /**
     * 为空时不限性别
     */
    private Gender gender;

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
