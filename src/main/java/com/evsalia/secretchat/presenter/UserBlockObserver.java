/*
 * Handles the result of UserGiftPresenter.block. Success closes the page; failure shows the
 * message with showInfo and leaves the page open.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public final class UserBlockObserver extends BaseObserver<Object> {
    final UserGiftPresenter userGiftPresenter;

    public UserBlockObserver(UserGiftPresenter userGiftPresenter) {
        this.userGiftPresenter = userGiftPresenter;
    }

    /**
     * No loading state is shown while blocking.
     */
    @Override
    public final void onStart(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object ignored) {
        this.userGiftPresenter.getView().finishPage();
    }

    @Override
    public final void onError(ApiException e) {
        this.userGiftPresenter.getView().showInfo(e.message);
    }
}
