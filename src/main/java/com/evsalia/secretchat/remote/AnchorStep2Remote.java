/*
 * Sends step 2 of anchor verification through the SAPI service inherited from BaseRemote.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.AnchorVerifyRequest;
import com.evsalia.secretchat.contract.AnchorStep2Contract;

import io.reactivex.Observable;

public final class AnchorStep2Remote extends BaseRemote implements AnchorStep2Contract.FeedbackPresenter {

    public AnchorStep2Remote() {
    }

    /**
     * Returns sapi's Observable as it is, with no scheduler or error handling added, so the caller
     * supplies both and subscribes.
     */
    public final Observable<BaseResponse<Boolean>>
    anchorVerifyStep2(AnchorVerifyRequest request) {
        return sapi.anchorVerifyStep2(request);
    }
}
