// Stand-in for SmartRefreshLayout's listener.OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.i;

public interface OnRefreshListener {
    void onRefresh(i refreshLayout);
}
