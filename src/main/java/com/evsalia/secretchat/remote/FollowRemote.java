/*
 * Wraps the follow request: the constructor creates a SAPI service, and follow returns
 * sapi.follow's Observable for uid with no scheduling or subscription, leaving both to the caller.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.RankingFollowContract;
import com.evsalia.secretchat.net.ApiClient;

import io.reactivex.Observable;

public final class FollowRemote implements RankingFollowContract.RankingFollowPresenter {
    public SAPI sapi;

    public FollowRemote() {
        this.sapi = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);
    }

    public final Observable<BaseResponse<Boolean>> follow(String uid) {
        return sapi.follow(uid);
    }

}
