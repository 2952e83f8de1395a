/*
 * Obtains a SAPI service through ApiClient's holder in its constructor and exposes it publicly;
 * declares no request methods.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.VoicePriceContract;
import com.evsalia.secretchat.net.ApiClient;

public final class VoicePriceRemote implements VoicePriceContract.VoicePricePresenter {

    public SAPI sapi;

    public VoicePriceRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    
}
