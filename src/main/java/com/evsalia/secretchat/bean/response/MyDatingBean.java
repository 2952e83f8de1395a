/*
 * Adds the number of applications to the shared dating list fields.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 我发布的约
 */
public class MyDatingBean extends DatingBean {

    private int applyCount;

    public int getApplyCount() {
        return applyCount;
    }
}
