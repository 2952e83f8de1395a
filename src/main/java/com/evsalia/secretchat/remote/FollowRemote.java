package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.RankingFollowContract;
import com.evsalia.secretchat.net.ApiClient;

import io.a.i_2;

public final class FollowRemote implements RankingFollowContract.RankingFollowPresenter {
    public SAPI sapi;

    public FollowRemote() {
        this.sapi = ApiClient.Holder.getInstance().create(SAPI.class);
    }

    public final i_2<BaseResponse<Boolean>> follow(String uid) {
        // The uid goes to SAPI unmodified; no login check or null check is done here.
        return sapi.follow(uid);
    }

}
