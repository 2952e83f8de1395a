/*
 * Handles the answer to VoicePricePresenter.updateVoicePrice: loading is hidden on subscription,
 * any success ends with finishRefresh whatever the result object holds, and a failure's message
 * goes to showWarning.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public final class VoicePriceRefreshCallback extends BaseObserver<Object> {
    final VoicePricePresenter presenter;

    public VoicePriceRefreshCallback(VoicePricePresenter presenter) {
        this.presenter = presenter;
    }

    public void onFailure(ApiException error) {
        presenter.getView().showWarning(error.message);
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().hideLoading();
    }

    public void onNext(Object result) {
        presenter.getView().finishRefresh();
    }
}
