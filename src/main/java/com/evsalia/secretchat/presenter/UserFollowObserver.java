/*
 * Reports the follow toggle on one button. The view is told when the request starts, gets the
 * resulting follow state on success, and gets the error message tied to the same button on
 * failure.
 */
package com.evsalia.secretchat.presenter;

import android.view.View;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public final class UserFollowObserver extends BaseObserver<Boolean> {
    final View view;
    final UserGiftPresenter userGiftPresenter;

    public UserFollowObserver(UserGiftPresenter userGiftPresenter, View view) {
        this.userGiftPresenter = userGiftPresenter;
        this.view = view;
    }

    @Override
    public final void onStart(Disposable disposable) {
        this.userGiftPresenter.getView().followStart(this.view);
    }

    @Override
    public final void onSuccess(Boolean followed) {
        // The button takes the state returned by the server.
        this.userGiftPresenter.getView().setFollowState(this.view, followed);
    }

    @Override
    public final void onError(ApiException e) {
        this.userGiftPresenter.getView().onTagClick(this.view, e.message);
    }
}
