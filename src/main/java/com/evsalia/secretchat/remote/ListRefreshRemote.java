/*
 * Keeps a public SAPI service that the constructor obtains through ApiClient's holder; the class
 * adds no request methods.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.ListRefreshContract;
import com.evsalia.secretchat.net.ApiClient;

public final class ListRefreshRemote implements ListRefreshContract.ListRefreshPresenter {

    public SAPI sapi;

    public ListRefreshRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    
}
