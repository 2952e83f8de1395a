// Stand-in for SmartRefreshLayout's RefreshHeader interface (api.RefreshHeader).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The layout started refreshing. */
    void onStartAnimator(RefreshLayout layout);

    /** The refresh ended; returns how long the finished state stays shown, in ms. */
    int onFinish(RefreshLayout layout, boolean success);
}
