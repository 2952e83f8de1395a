/*
 * One gift entry. Every server value is read-only, and selected alone has a setter so the local
 * picker can mark the chosen gift.
 */
package com.evsalia.secretchat.bean.response;

/**
 * 一种礼物；icon 为图片地址，svga 为动画地址，coins 为价格，selected 只在本地使用
 */
public class GiftListResponse {

    private String id;
    private String title;
    private String icon;
    private int coins;
    private String svga;
    /**
     * Starts false until setSelected marks this gift; this class does not keep only one gift
     * selected across a list.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getCoins() {
        return coins;
    }

    public String getSvga() {
        return svga;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
