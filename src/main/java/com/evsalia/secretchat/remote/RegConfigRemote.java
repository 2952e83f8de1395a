/*
 * Creates a SAPI service from ApiClient's holder when constructed and exposes it publicly; no
 * request methods follow.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.RegConfigContract;
import com.evsalia.secretchat.net.ApiClient;

public final class RegConfigRemote implements RegConfigContract.RegConfigPresenter {

    public SAPI sapi;

    public RegConfigRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }


}
