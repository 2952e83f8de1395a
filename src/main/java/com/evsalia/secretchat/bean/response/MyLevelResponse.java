/*
 * Read-only level state with level, exp and nextExp as ints and no setters.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 我的等级；nextExp 为升到下一级所需的经验
 */
public class MyLevelResponse {

    private int level;
    private int exp;
    private int nextExp;

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getNextExp() {
        return nextExp;
    }
}
