// Stand-in for SmartRefreshLayout's listener.OnLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.i;

public interface OnLoadMoreListener {
    void onLoadMore(i refreshLayout);
}
