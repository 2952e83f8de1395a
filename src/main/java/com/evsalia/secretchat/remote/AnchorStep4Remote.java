/*
 * Sends step 4 of anchor verification using the SAPI service inherited from BaseRemote.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.AnchorVerifyRequest;
import com.evsalia.secretchat.contract.SettingsContract;

import io.reactivex.Observable;

public final class AnchorStep4Remote extends BaseRemote implements SettingsContract.SettingsPresenter {

    public AnchorStep4Remote() {
    }

    /**
     * Forwards the request unchanged and returns sapi's Observable; the caller picks the threads
     * and subscribes.
     */
    public final Observable<BaseResponse<Boolean>>
    anchorVerifyStep4(AnchorVerifyRequest request) {
        return sapi.anchorVerifyStep4(request);
    }
}
