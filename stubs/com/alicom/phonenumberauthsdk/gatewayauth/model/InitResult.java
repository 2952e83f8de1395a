// Stand-in for the Alicom one-key login SDK's InitResult: whether this device can sign in by its
// carrier number.
package com.alicom.phonenumberauthsdk.gatewayauth.model;

public final class InitResult {
    private final boolean can4GAuth;
    private final String simPhoneNumber;

    public InitResult(boolean can4GAuth, String simPhoneNumber) {
        this.can4GAuth = can4GAuth;
        this.simPhoneNumber = simPhoneNumber;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }
}
