// Stand-in for SmartRefreshLayout's api.DefaultRefreshHeaderCreator (the app passes it as a lambda).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
