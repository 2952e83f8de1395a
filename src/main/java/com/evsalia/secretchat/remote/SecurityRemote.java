/*
 * Keeps a public SAPI service obtained through ApiClient's holder at construction; defines no
 * request methods.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.DatingThemeLv2Contract;
import com.evsalia.secretchat.net.ApiClient;

public final class SecurityRemote implements DatingThemeLv2Contract.Model {

    public SAPI sapi;

    public SecurityRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
