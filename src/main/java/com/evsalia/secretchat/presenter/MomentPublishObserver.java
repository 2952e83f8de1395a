/*
 * Reports the final moment publish request. It shows nothing on start, hides loading on success
 * and shows the error message on failure.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * Final publish result. The loading shown by MomentPublishTokenObserver is hidden only here, on
 * success.
 */
final class MomentPublishObserver extends BaseObserver<Object> {
    final MomentPublishPresenter momentPublishPresenter;

    MomentPublishObserver(MomentPublishPresenter momentPublishPresenter) {
        this.momentPublishPresenter = momentPublishPresenter;
    }

    @Override
    public final void onStart(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object data) {
        this.momentPublishPresenter.getView().hideLoading();
    }

    @Override
    public final void onError(ApiException e) {
        // Only the message is shown here, and loading stays visible.
        this.momentPublishPresenter.getView().showError(e.message);
    }
}
