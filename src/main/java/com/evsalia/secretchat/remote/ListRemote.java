/*
 * Builds a SAPI service through ApiClient's holder when constructed and exposes it; defines no
 * requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.ListContract;
import com.evsalia.secretchat.net.ApiClient;

public final class ListRemote implements ListContract.ListPresenter {

    public SAPI sapi;

    public ListRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
