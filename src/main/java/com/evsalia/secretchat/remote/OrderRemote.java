/*
 * Model for the moment contract, holding a public SAPI service built per instance by ApiClient.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.MomentContract;
import com.evsalia.secretchat.net.ApiClient;

public final class OrderRemote implements MomentContract.Model {
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
}
