// Stand-in for SmartRefreshLayout's RefreshFooter interface (api.RefreshFooter), named as the app's
// build names it.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface e_2 {
    View getView();

    /** The layout started loading more. */
    void onStartAnimator(i layout);

    /** Loading ended; returns how long the finished state stays shown, in ms. */
    int onFinish(i layout, boolean success);

    /** Shows or clears the "no more data" state; returns whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
