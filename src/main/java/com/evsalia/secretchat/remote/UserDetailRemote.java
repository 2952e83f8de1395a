/*
 * Holds a public SAPI service created through ApiClient's holder when constructed; no requests are
 * defined here.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.UserDetailContract;
import com.evsalia.secretchat.net.ApiClient;

public final class UserDetailRemote implements UserDetailContract.Model {
    public SAPI sapi;

    public UserDetailRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    
}
