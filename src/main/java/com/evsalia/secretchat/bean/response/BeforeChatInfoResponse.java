/*
 * Read-only snapshot with getters only. targetUid identifies the other user, coins and points are
 * the current user's balances, and msgPrice and voicePrice are the other user's prices, all plain
 * ints.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 聊天或语音通话前的信息：对方资料、自己的金币/积分余额和对方的价格
 */
public class BeforeChatInfoResponse {

    private String targetUid;
    private String nickname;
    private String avatar;
    private int coins;
    private int points;
    private int msgPrice;
    private int voicePrice;

    public String getTargetUid() {
        return targetUid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCoins() {
        return coins;
    }

    public int getPoints() {
        return points;
    }

    public int getMsgPrice() {
        return msgPrice;
    }

    public int getVoicePrice() {
        return voicePrice;
    }
}
