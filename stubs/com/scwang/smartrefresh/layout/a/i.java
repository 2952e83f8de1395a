// Stand-in for SmartRefreshLayout's RefreshLayout interface (api.RefreshLayout), named as the app's
// build names it; the library is not served by any registry.
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface i {
    ViewGroup getLayout();

    i setOnRefreshListener(OnRefreshListener listener);

    i setOnLoadMoreListener(OnLoadMoreListener listener);

    i setEnableRefresh(boolean enabled);

    i setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    boolean autoLoadMore();

    i finishRefresh();

    i finishRefresh(boolean success);

    i finishLoadMore();

    i finishLoadMore(boolean success);

    i finishLoadMoreWithNoMoreData();

    i setNoMoreData(boolean noMoreData);

    boolean isRefreshing();

    boolean isLoading();
}
