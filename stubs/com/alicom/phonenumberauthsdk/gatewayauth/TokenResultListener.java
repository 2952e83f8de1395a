// Stand-in for the Alicom one-key login SDK's TokenResultListener (the SDK is not served by any registry).
package com.alicom.phonenumberauthsdk.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String message);
}
