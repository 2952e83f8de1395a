// Stand-in for SmartRefreshLayout's api.DefaultRefreshFooterCreator (the app passes it as a lambda).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
