/*
 * Holds one page of the gift ranking; each Item identifies a user by id, nickname and avatar with
 * a coin total.
 */
package com.evsalia.secretchat.bean.response;

import java.util.List;

/**
 * 礼物排行榜（一页）；coins 为上榜的金币数
 */
public class RankingResponse {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String id;
        private String nickname;
        private String avatar;
        /**
         * An int, so totals above 2147483647 cannot be represented.
         */
        private int coins;

        public String getId() {
            return id;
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
    }
}
