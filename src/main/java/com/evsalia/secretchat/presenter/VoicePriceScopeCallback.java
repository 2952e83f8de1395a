/*
 * Handles the price range loaded by VoicePricePresenter.loadVoicePriceScope: loading is shown on
 * subscription, the range goes to showVoicePriceScope, and a failure's message goes to showError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.VoicePriceScopeResponse;

import io.reactivex.disposables.Disposable;

public final class VoicePriceScopeCallback extends BaseObserver<VoicePriceScopeResponse> {
    final VoicePricePresenter presenter;

    public VoicePriceScopeCallback(VoicePricePresenter presenter) {
        this.presenter = presenter;
    }

    public void onNext(VoicePriceScopeResponse voicePriceScopeResponse) {
        presenter.getView().showVoicePriceScope(voicePriceScopeResponse);
    }

    public void onFailure(ApiException e) {
        presenter.getView().showError(e.message);
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().showLoading();
    }
}
