/*
 * Holds a public SAPI service that the constructor builds through ApiClient's holder; the class
 * declares no requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.BeforeChatContract;
import com.evsalia.secretchat.net.ApiClient;

public final class TaskRemote implements BeforeChatContract.BeforeChatPresenter {

    public SAPI sapi;

    public TaskRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    
}
