/*
 * Model for the check-in contract, holding a public SAPI service that the shared ApiClient creates
 * for each instance.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.CheckInContract;
import com.evsalia.secretchat.net.ApiClient;

/**
 * 远程调用签到。
 *
 */
public final class BlockRemote implements CheckInContract.Model{
    public SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
}
