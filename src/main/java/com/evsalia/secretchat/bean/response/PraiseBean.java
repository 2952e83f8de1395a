/*
 * Read-only pair of the praised flag and the praise count, with getters only.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 点赞后的状态
 */
public class PraiseBean {

    private boolean praised;
    private int praiseCount;

    public boolean isPraised() {
        return praised;
    }

    public int getPraiseCount() {
        return praiseCount;
    }
}
