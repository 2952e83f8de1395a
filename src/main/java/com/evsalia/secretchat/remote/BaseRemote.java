/*
 * Gives subclasses a SAPI service, built in the constructor, and an OSS token request they can all
 * call.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.response.OssToken;
import com.evsalia.secretchat.net.ApiClient;

import io.reactivex.Observable;

public class BaseRemote {

    protected SAPI sapi;

    public BaseRemote() {
        sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    /**
     * 获取OSS Token
     *
     */

    public final Observable<BaseResponse<OssToken>>
    getOssToken() {
        // Final, so every subclass uses this same forwarding call; the Observable is returned
        // without scheduling or subscription.
        return sapi.getOssToken();
    }
}
