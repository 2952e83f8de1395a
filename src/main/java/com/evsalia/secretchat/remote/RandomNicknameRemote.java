package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.UserInfoContract2;
import com.evsalia.secretchat.net.ApiClient;

/**
 * Holds a public SAPI service, created once per instance from ApiClient.
 */
public final class RandomNicknameRemote implements UserInfoContract2.UserInfoPresenter {

    public SAPI sapi;

    public RandomNicknameRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }
}
