/*
 * Creates a SAPI service from ApiClient's holder when constructed and keeps it in a public field;
 * defines no request methods.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.BlockListContract;
import com.evsalia.secretchat.net.ApiClient;

public final class AvatarRemote implements BlockListContract.BlockListPresenter {

    public SAPI sapi;

    public AvatarRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
