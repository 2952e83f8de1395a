/*
 * Sends step 6 of anchor verification through the SAPI service inherited from BaseRemote.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.AnchorVerifyRequest;
import com.evsalia.secretchat.contract.AnchorStep6Contract;

import io.reactivex.Observable;

public final class AnchorStep6Remote extends BaseRemote implements AnchorStep6Contract.ProfileEditPresenter {

    public AnchorStep6Remote() {
    }

    /**
     * Hands the request to sapi and returns its Observable untouched; threading and error handling
     * belong to the caller.
     */
    public final Observable<BaseResponse<Boolean>>
    anchorVerifyStep6(AnchorVerifyRequest request) {
        return sapi.anchorVerifyStep6(request);
    }
}
