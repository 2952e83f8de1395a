/*
 * Builds a SAPI service through ApiClient's holder at construction and stores it publicly; no
 * requests are defined here.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.HomeFilterContract;
import com.evsalia.secretchat.net.ApiClient;

public final class FeedbackRemote implements HomeFilterContract.HomeFilterPresenter {

    public SAPI sapi;

    public FeedbackRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    
}
