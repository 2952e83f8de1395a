// Stand-in for SmartRefreshLayout's RefreshHeader interface (api.RefreshHeader), named as the app's
// build names it.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface f {
    View getView();

    /** The layout started refreshing. */
    void onStartAnimator(i layout);

    /** The refresh ended; returns how long the finished state stays shown, in ms. */
    int onFinish(i layout, boolean success);
}
