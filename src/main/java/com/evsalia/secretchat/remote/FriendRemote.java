/*
 * Model for the home contract, with a public SAPI service that the shared ApiClient creates when
 * each instance is made.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.HomeContract;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 好友远程调用和获取
 *
 */
public final class FriendRemote implements HomeContract.Model{
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);

}
