/*
 * Builds a SAPI service from ApiClient's holder on construction and keeps it in a public field;
 * defines no request methods.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.UserDetailEditContract;
import com.evsalia.secretchat.net.ApiClient;

public final class UserDetailEditRemote implements UserDetailEditContract.Model {
    public SAPI sapi;

    public UserDetailEditRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    
}
