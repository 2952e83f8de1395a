// Stand-in for the app's native key library (libaesjni, SSUtils), which is not available here. It gives
// no key: getSecureKey answers null, as the app sees when the native library cannot supply one.
package com.tmyl.aesjni;

import android.content.Context;

public final class SSUtils {
    private SSUtils() {
    }

    public static String getSecureKey(Context context) {
        return null;
    }
}
