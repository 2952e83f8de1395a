/*
 * Model for the profile-edit contract, holding a public SAPI service that the shared ApiClient
 * creates for each instance.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.ProfileEditContract;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 标签远程调用
 *
 */
public final class TagRemote implements ProfileEditContract.Model{
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
}
