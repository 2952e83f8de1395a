// Stand-in for SmartRefreshLayout's ClassicsHeader (header.ClassicsHeader), named as the app's build
// names it: a text line with the refresh state and, once refreshed, the last refresh time written
// with the time format it was given.
package com.scwang.smartrefresh.layout.d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.i;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b_2 extends TextView implements f {
    private DateFormat timeFormat = new SimpleDateFormat("'上次更新' M-d HH:mm", Locale.getDefault());
    private Date lastUpdate;

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show("下拉可以刷新");
    }

    /** Sets the format of the last-refresh time. */
    public b_2 a(DateFormat format) {
        timeFormat = format;
        show("下拉可以刷新");
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(i layout) {
        show("正在刷新...");
    }

    @Override
    public int onFinish(i layout, boolean success) {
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
