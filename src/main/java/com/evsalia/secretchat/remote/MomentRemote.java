/*
 * Model for the WeChat-bind contract, with a public SAPI service built per instance by ApiClient.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.WxBindContract;
import com.evsalia.secretchat.net.ApiClient;

public final class MomentRemote implements WxBindContract.Model{
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
}
