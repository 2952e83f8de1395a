/*
 * Reports a greeting request on the tapped button: greetStart when it begins, greetSuccess when
 * the server accepts it, and onUserAction with the error message when it fails.
 */
package com.evsalia.secretchat.presenter;

import android.view.View;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public final class UserGreetObserver extends BaseObserver<Object> {
    final View view;
    final UserGiftPresenter userGiftPresenter;

    public UserGreetObserver(UserGiftPresenter userGiftPresenter, View view) {
        this.userGiftPresenter = userGiftPresenter;
        this.view = view;
    }

    @Override
    public final void onStart(Disposable disposable) {
        this.userGiftPresenter.getView().greetStart(this.view);
    }

    @Override
    public final void onSuccess(Object ignored) {
        // The response body is ignored; only success matters.
        this.userGiftPresenter.getView().greetSuccess(this.view);
    }

    @Override
    public final void onError(ApiException e) {
        this.userGiftPresenter.getView().onUserAction(this.view, e.message);
    }
}
