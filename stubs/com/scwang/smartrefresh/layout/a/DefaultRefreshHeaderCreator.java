// Stand-in for SmartRefreshLayout's api.DefaultRefreshHeaderCreator (the app passes it as a lambda).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    f createRefreshHeader(Context context, i layout);
}
