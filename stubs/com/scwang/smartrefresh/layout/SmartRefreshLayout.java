// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves. A FrameLayout around its content: autoRefresh()/autoLoadMore() (pull gestures are
// not modelled) show the header or footer and fire the refresh or load-more listener; the finish calls
// end the state. Header and footer come from the default creators unless set.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addEdgeView(header.getView(), Gravity.TOP);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addEdgeView(footer.getView(), Gravity.BOTTOM);
        footer.setNoMoreData(noMoreData);
        return this;
    }

    private void addEdgeView(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    private RefreshHeader header() {
        if (header == null && headerCreator != null) setRefreshHeader(headerCreator.createRefreshHeader(getContext(), this));
        return header;
    }

    private RefreshFooter footer() {
        if (footer == null && footerCreator != null) setRefreshFooter(footerCreator.createRefreshFooter(getContext(), this));
        return footer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header();
        footer();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        if (header() != null) {
            header.getView().setVisibility(VISIBLE);
            header.onStartAnimator(this);
        }
        // Here the refresh listener runs synchronously, before autoRefresh returns. The library
        // first animates the header open and only then calls onRefresh.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        if (footer() != null) {
            footer.getView().setVisibility(VISIBLE);
            footer.onStartAnimator(this);
        }
        // As in autoRefresh, the load-more listener runs before this method returns. The library
        // calls it only after the footer has animated into view.
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This ends the refresh at once. The library's no-argument finishRefresh delays the finish
        // so the header stays visible for a short minimum time after it opened.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            if (header != null) {
                postDelayed(() -> { if (!refreshing) header.getView().setVisibility(GONE); }, header.onFinish(this, success));
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (loading) {
            loading = false;
            if (footer != null) {
                postDelayed(() -> { if (!loading && !noMoreData) footer.getView().setVisibility(GONE); }, footer.onFinish(this, success));
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer() != null) {
            footer.setNoMoreData(value);
            footer.getView().setVisibility(value ? VISIBLE : GONE);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
