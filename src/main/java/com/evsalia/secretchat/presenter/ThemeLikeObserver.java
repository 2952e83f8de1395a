/*
 * Updates one ImageView from the reply to a theme like toggle made by DatingThemeLv2Presenter.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import android.widget.ImageView;

public final class ThemeLikeObserver extends com.comm.lib.rx.observer.BaseObserver {
    final DatingThemeLv2Presenter presenter;
    final ImageView view;

    public ThemeLikeObserver(DatingThemeLv2Presenter presenter, ImageView view) {
        super();
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void onNext(Object responseData) {
        // The reply is unboxed as a Boolean; a null reply would throw NullPointerException at
        // booleanValue.
        final Boolean result = (Boolean) responseData;
        this.presenter.getView().setAvatarVisible(this.view, result.booleanValue());
    }

    @Override
    public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
        this.presenter.getView().showToast(errMsg.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The image is reset as soon as the subscription starts, before the reply sets its
        // visibility.
        this.presenter.getView().resetImage(this.view);
    }
}
