/*
 * Last step of the avatar upload chain. It logs the error message when the avatar update fails and
 * does nothing on success or subscribe.
 */
package com.evsalia.secretchat.remote;

import io.reactivex.disposables.Disposable;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

final class UpdateAvatarObserver extends BaseObserver {

    final AvatarUploader uploader;

    UpdateAvatarObserver(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onError(ApiException error) {
        com.orhanobut.logger.Logger.e(error.message);
    }

    @Override
    public final void onSuccess(Object data) {

    }

    @Override
    public final void onSubscribe(Disposable d) {

    }
}
