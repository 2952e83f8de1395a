package com.evsalia.secretchat.listener;

import android.view.View;

/**
 * 点击监听器，点击时触发 onDebouncedClick，与上次点击间隔小于 intervalMillis 的点击忽略
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private final long intervalMillis = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        // The gap is measured from the previous click, not the first one. Clicks 500 ms and 1200
        // ms after a first click are both ignored.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= intervalMillis) {
            onDebouncedClick();
        }
        lastClickTime = currentTime;
    }

    /**
     * 点击的处理（间隔内的重复点击不会到这里）
     */
    public abstract void onDebouncedClick();

}
