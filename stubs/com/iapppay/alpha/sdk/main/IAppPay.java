// Stand-in for the iAppPay billing SDK (not served by any registry). Billing answers unpaid: startPay
// reports PAY_CANCEL on the main thread, unless a test's own call markNextPaid(signValue) made the next
// payment answer PAY_SUCCESS. Nothing is launched and nothing is sent.
package com.iapppay.alpha.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class IAppPay {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCEL = 2;

    private static String appId;
    private static String nextPaidSign;

    private IAppPay() {
    }

    public static synchronized void init(Activity activity, String appId, String channel) {
        IAppPay.appId = appId;
    }

    /** Test hook: the next startPay answers PAY_SUCCESS with this sign value. */
    public static synchronized void markNextPaid(String signValue) {
        nextPaidSign = signValue;
    }

    public static void startPay(Activity activity, String params, int payType, IPayResultCallback callback) {
        final String paidSign;
        final String currentAppId;
        synchronized (IAppPay.class) {
            paidSign = nextPaidSign;
            nextPaidSign = null;
            currentAppId = appId;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (currentAppId == null) {
                callback.onPayResult(PAY_CANCEL, null, "not initialised");
            } else if (paidSign != null) {
                callback.onPayResult(PAY_SUCCESS, paidSign, "paid");
            } else {
                callback.onPayResult(PAY_CANCEL, null, "unpaid");
            }
        });
    }
}
