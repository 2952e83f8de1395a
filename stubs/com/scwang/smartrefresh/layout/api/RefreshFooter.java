// Stand-in for SmartRefreshLayout's RefreshFooter interface (api.RefreshFooter).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** The layout started loading more. */
    void onStartAnimator(RefreshLayout layout);

    /** Loading ended; returns how long the finished state stays shown, in ms. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Shows or clears the "no more data" state; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
