// Stand-in for the Alipay SDK's PayTask. The served SDK (com.alipay.sdk:alipaysdk-android) would open
// the wallet or its H5 pay page and reach Alipay's gateway; billing here answers unpaid instead:
// payV2 returns resultStatus "6001" (cancelled), unless a test's own call markNextPaid(result) made the
// next payment answer "9000" with that result. Nothing is launched and nothing is sent.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextPaidResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 answers resultStatus 9000 with this result string. */
    public static synchronized void markNextPaid(String result) {
        nextPaidResult = result;
    }

    private static synchronized String takePaidResult() {
        String result = nextPaidResult;
        nextPaidResult = null;
        return result;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        String paid = takePaidResult();
        if (paid != null) {
            answer.put("resultStatus", "9000");
            answer.put("result", paid);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "unpaid");
        }
        return answer;
    }
}
