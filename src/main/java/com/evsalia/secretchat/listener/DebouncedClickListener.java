package com.evsalia.secretchat.listener;

import android.view.View;

/**
 * 点击监听器，两次点击间隔小于 intervalMillis 时触发 onDebouncedClick
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private final long intervalMillis = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        // The gap is measured from the previous click, not the first one. Clicks 500 ms and 1200
        // ms after a first click both fire.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < intervalMillis) {
            onDebouncedClick();
        }
        lastClickTime = currentTime;
    }

    /**
     * 间隔内再次点击时的处理
     */
    public abstract void onDebouncedClick();

}
