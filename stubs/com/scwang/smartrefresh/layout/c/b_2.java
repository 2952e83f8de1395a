// Stand-in for SmartRefreshLayout's ClassicsFooter (footer.ClassicsFooter), named as the app's build
// names it: a text line with the load-more state.
package com.scwang.smartrefresh.layout.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.e_2;
import com.scwang.smartrefresh.layout.a.i;

public class b_2 extends TextView implements e_2 {
    private boolean noMoreData;

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    /**
     * A style setter whose constant argument the app's build folded away; the value is lost, so the
     * stand-in keeps its look and returns the footer.
     */
    public b_2 xj() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(i layout) {
        if (!noMoreData) setText("正在加载...");
    }

    @Override
    public int onFinish(i layout, boolean success) {
        if (!noMoreData) setText(success ? "加载完成" : "加载失败");
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }
}
