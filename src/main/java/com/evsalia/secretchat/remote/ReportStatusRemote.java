/*
 * Builds a SAPI service through ApiClient's holder in its constructor and stores it in a public
 * field; no requests are declared.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.DatingDetailContract;
import com.evsalia.secretchat.net.ApiClient;

public final class ReportStatusRemote implements DatingDetailContract.DatingDetailPresenter {

    public SAPI sapi;

    public ReportStatusRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    

}
