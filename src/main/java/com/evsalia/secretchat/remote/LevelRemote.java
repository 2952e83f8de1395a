/*
 * Creates a SAPI service from ApiClient's holder on construction and exposes it as a public field;
 * no requests are declared.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.DatingListContract;
import com.evsalia.secretchat.net.ApiClient;

public final class LevelRemote implements DatingListContract.DatingListPresenter {

    public SAPI sapi;

    public LevelRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    
}
