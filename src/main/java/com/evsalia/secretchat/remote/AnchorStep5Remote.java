/*
 * Sends step 5 of anchor verification through the SAPI service inherited from BaseRemote.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.AnchorVerifyRequest;
import com.evsalia.secretchat.contract.AnchorStep5Contract;

import io.reactivex.Observable;

public final class AnchorStep5Remote extends BaseRemote implements AnchorStep5Contract.ProfilePresenter {

    public AnchorStep5Remote() {
    }

    /**
     * Returns sapi's Observable of a Boolean response without scheduling or subscribing it, so the
     * caller has to do both.
     */
    public final Observable<BaseResponse<Boolean>>
    anchorVerifyStep5(AnchorVerifyRequest request) {
        return sapi.anchorVerifyStep5(request);
    }
}
