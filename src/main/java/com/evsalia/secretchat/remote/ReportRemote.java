/*
 * Model for the user-info contract, holding a public SAPI service that the shared ApiClient
 * creates for each instance.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.UserInfoContract;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 用户信息上报
 *
 */
public final class ReportRemote implements UserInfoContract.Model {
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
}
