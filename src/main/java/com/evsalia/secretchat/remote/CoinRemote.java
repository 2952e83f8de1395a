/*
 * Holds a public SAPI service, created through ApiClient's holder during construction, and adds no
 * request methods.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.AudioRecordDetailContract;
import com.evsalia.secretchat.net.ApiClient;

public final class CoinRemote implements AudioRecordDetailContract.AudioRecordDetailPresenter {

    public SAPI sapi;

    public CoinRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

}
