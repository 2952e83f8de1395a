/*
 * Creates a SAPI service from ApiClient's holder at construction and keeps it public; adds no
 * requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.MessageContract;
import com.evsalia.secretchat.net.ApiClient;

public final class WxConfigRemote implements MessageContract.MessagePresenter {

    public SAPI sapi;

    public WxConfigRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }
    
}
