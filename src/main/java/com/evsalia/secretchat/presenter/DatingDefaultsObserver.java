/*
 * Shows the result of AvatarUploadPresenter.loadDefaults. The zipped list holds the default
 * background picture at item 0 and the recommended themes at item 1; a failure reaches the view
 * through showInfo.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class DatingDefaultsObserver extends BaseObserver<List> {
    final AvatarUploadPresenter avatarUploadPresenter;

    public DatingDefaultsObserver(AvatarUploadPresenter avatarUploadPresenter) {
        this.avatarUploadPresenter = avatarUploadPresenter;
    }

    @Override
    public final void onStart(Disposable disposable) {
    }

    @Override
    public final void onSuccess(List data) {
        // The indexes follow the order of Arrays.asList(pic, themes) in loadDefaults, so the two
        // must change together.
        this.avatarUploadPresenter.getView().showThemes((String) data.get(0), (List) data.get(1));
    }

    @Override
    public final void onError(ApiException e) {
        this.avatarUploadPresenter.getView().showInfo(e.message);
    }
}
