/*
 * Builds a SAPI service through ApiClient's holder at construction and exposes it publicly;
 * defines no requests of its own.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.GiftContract;
import com.evsalia.secretchat.net.ApiClient;

public final class AccountRemote implements GiftContract.Model {

    public SAPI sapi;

    public AccountRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
