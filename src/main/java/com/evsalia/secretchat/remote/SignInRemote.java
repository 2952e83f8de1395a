/*
 * Creates a SAPI service through ApiClient's holder when constructed and exposes it; no requests
 * are declared.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.GiftListContract;
import com.evsalia.secretchat.net.ApiClient;

public final class SignInRemote implements GiftListContract.GiftListPresenter {

    public SAPI sapi;

    public SignInRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
