/*
 * Holds a public SAPI service created through ApiClient's holder in the constructor; no requests
 * are defined.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.AlipayContract;
import com.evsalia.secretchat.net.ApiClient;

public final class RankRemote implements AlipayContract.AlipayPresenter {

    public SAPI sapi;

    public RankRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
