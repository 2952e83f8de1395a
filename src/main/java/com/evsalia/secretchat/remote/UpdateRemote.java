/*
 * Declares its own public sapi, which hides BaseRemote's protected one; both are created through
 * ApiClient during construction.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.ThemeContract;
import com.evsalia.secretchat.net.ApiClient;

public final class UpdateRemote extends BaseRemote implements ThemeContract.Model {

    public SAPI sapi;

    public UpdateRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
