/*
 * Tracks a voice-code request from LoginPresenter. Loading is shown on subscribe and hidden on the
 * first item, whose content is ignored. A failure shows the API error text as a toast.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;

import io.reactivex.disposables.Disposable;

public final class LoginRetryObserver extends BaseObserver {
    final LoginPresenter presenter;

    public LoginRetryObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.getView().showLoading();
    }

    @Override
    public void onNext(Object o) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onFailure(ApiException error) {
        presenter.getView().showToast(error.message);
    }
}
