// Stand-in for SmartRefreshLayout's ClassicsHeader (header.ClassicsHeader): a text line with the
// refresh state and, once refreshed, the last refresh time written with the time format it was given.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private DateFormat timeFormat = new SimpleDateFormat("'上次更新' M-d HH:mm", Locale.getDefault());
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show("下拉可以刷新");
    }

    /** Sets the format of the last-refresh time. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        show("下拉可以刷新");
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout) {
        show("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (success) {
            lastUpdate = new Date();
        }
        show(success ? "刷新完成" : "刷新失败");
        return 500;
    }

    private void show(String state) {
        setText(lastUpdate == null ? state : state + "\n" + timeFormat.format(lastUpdate));
    }
}
