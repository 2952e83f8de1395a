/*
 * Keeps only resultStatus from the raw result map; a null map leaves the status null.
 */
package com.evsalia.secretchat.bean.other;

import java.util.Map;

/**
 * 支付宝 payV2 的结果
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
