/*
 * Publishes a dating entry from the avatar upload flow. It hides loading when subscribed, calls
 * showEmpty on success and shows a warning with the error message on failure.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * The result value is ignored; the view reacts only to success or failure.
 */
public final class DatingPublishObserver extends BaseObserver<Object> {
    final AvatarUploadPresenter avatarUploadPresenter;

    public DatingPublishObserver(AvatarUploadPresenter avatarUploadPresenter) {
        this.avatarUploadPresenter = avatarUploadPresenter;
    }

    @Override
    public final void onStart(Disposable disposable) {
        // Loading is hidden at subscription, before the request finishes.
        this.avatarUploadPresenter.getView().hideLoading();
    }

    @Override
    public final void onSuccess(Object data) {
        // On success the view shows its empty state.
        this.avatarUploadPresenter.getView().showEmpty();
    }

    @Override
    public final void onError(ApiException e) {
        // Failure is reported as a warning, not an error.
        this.avatarUploadPresenter.getView().showWarning(e.message);
    }
}
