package com.evsalia.secretchat.remote;

import com.comm.lib.http.observer.ApiError;
import com.comm.lib.http.observer.BaseObserver;

final class UpdateAvatarObserver extends BaseObserver {

    final AvatarUploader uploader;

    UpdateAvatarObserver(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onError(ApiError error) {
        com.j.a.e_2.e(error.message);
    }

    /**
     * A successful update is not reported to anyone; only errors are logged.
     */
    @Override
    public final void onSuccess(Object data) {

    }

    @Override
    public final void onSubscribe(io.a.b.b_2 d) {

    }
}
