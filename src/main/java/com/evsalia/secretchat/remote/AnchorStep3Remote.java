/*
 * Sends step 3 of anchor verification through the SAPI service that BaseRemote's constructor
 * creates.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.AnchorVerifyRequest;
import com.evsalia.secretchat.contract.AlertContract;

import io.reactivex.Observable;

public final class AnchorStep3Remote extends BaseRemote implements AlertContract.AlertPresenter {

    public AnchorStep3Remote() {
    }

    /**
     * Passes the request straight to sapi; scheduling, error handling and subscription are all
     * left to the caller.
     */
    public final Observable<BaseResponse<Boolean>>
    anchorVerifyStep3(AnchorVerifyRequest request) {
        return sapi.anchorVerifyStep3(request);
    }
}
