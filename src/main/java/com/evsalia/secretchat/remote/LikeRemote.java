/*
 * Model for the nearby contract, holding a public SAPI service that the shared ApiClient builds
 * for each instance.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.NearbyContract;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 喜欢远程
 *
 */
public final class LikeRemote implements NearbyContract.Model {
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
}
