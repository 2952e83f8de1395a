// Stand-in for the iAppPay SDK's pay-result callback.
package com.iapppay.alpha.sdk.main;

public interface IPayResultCallback {
    /** resultCode 0 means paid; signValue and resultInfo describe the result. */
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
