/*
 * Model for the visitor contract. The static getMyVisitors builds a new SAPI service on every call
 * and returns the visitors request as an Observable, which is not sent until it is subscribed.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.response.VisitorUserResponse;
import com.evsalia.secretchat.contract.VisitorContract;
import com.evsalia.secretchat.net.ApiClient;

import io.reactivex.Observable;

/**
 * 访客列表远程调用
 *
 */
public final class VisitorListRemote implements VisitorContract.Model {
    public static Observable<BaseResponse<VisitorUserResponse>> getMyVisitors() {
        return ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getMyVisitors();
    }
}
