/*
 * Model for the YfList contract, holding a public SAPI service that the shared ApiClient creates
 * for each instance.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.YfListContract;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 远程数据提供者
 *
 */
public final class ProfileRemote implements YfListContract.Model {

    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);

}
