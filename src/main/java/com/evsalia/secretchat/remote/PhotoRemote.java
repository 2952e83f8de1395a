/*
 * Model for the moment-detail contract, holding a public SAPI service that the shared ApiClient
 * creates for each instance.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.MomentDetailContract;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 动态远程调用
 *
 */
public final class PhotoRemote implements MomentDetailContract.Model{
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
}
