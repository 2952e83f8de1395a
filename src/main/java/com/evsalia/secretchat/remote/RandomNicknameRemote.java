/*
 * Obtains a SAPI service through ApiClient's holder at construction and keeps it public; declares
 * no request methods.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.RandomNicknameContract;
import com.evsalia.secretchat.net.ApiClient;

public final class RandomNicknameRemote implements RandomNicknameContract.UserInfoPresenter {

    public SAPI sapi;

    public RandomNicknameRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }
}
