// Stand-in for SmartRefreshLayout's api.DefaultRefreshFooterCreator (the app passes it as a lambda).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    e_2 createRefreshFooter(Context context, i layout);
}
