// Stand-in for the Alicom one-key login SDK's AlicomAuthHelper (a carrier sign-in service, not served by
// any registry). There is no carrier network here, so getAuthToken reports onTokenFailed, unless a
// test's own call supplyTokenForTest(token) gave the token that the next getAuthToken reports through
// onTokenSuccess. Results are reported at once, on the calling thread.
package com.alicom.phonenumberauthsdk.gatewayauth;

import android.content.Context;

import com.alicom.phonenumberauthsdk.gatewayauth.model.InitResult;

public final class AlicomAuthHelper {
    private static String suppliedToken;

    private final TokenResultListener listener;
    private boolean destroyed;

    private AlicomAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static AlicomAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new AlicomAuthHelper(listener);
    }

    /** Test hook: the next getAuthToken call succeeds with this token (null clears it). */
    public static synchronized void supplyTokenForTest(String token) {
        suppliedToken = token;
    }

    private static synchronized String takeToken() {
        String token = suppliedToken;
        suppliedToken = null;
        return token;
    }

    /** Whether one-key sign-in can work here: only when a test supplied a token. */
    public InitResult init() {
        synchronized (AlicomAuthHelper.class) {
            return new InitResult(suppliedToken != null, null);
        }
    }

    public void getAuthToken(int timeoutMillis) {
        if (destroyed) return;
        String token = takeToken();
        if (token != null) {
            listener.onTokenSuccess(token);
        } else {
            listener.onTokenFailed("one-key sign-in unavailable: no carrier network");
        }
    }

    public void onDestroy() {
        destroyed = true;
    }
}
