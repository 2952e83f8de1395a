/*
 * Tracks a feedback request from NoticePresenter by showing loading on subscribe and hiding it on
 * success. On failure it hides loading before the toast, so the indicator does not stay up after
 * an error.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;

import io.reactivex.disposables.Disposable;

public final class NoticeObserver extends BaseObserver {
    final NoticePresenter presenter;

    public NoticeObserver(NoticePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable b) {
        presenter.getView().showLoading();
    }

    @Override
    public void onNext(Object o) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onFailure(ApiException error) {
        presenter.getView().hideLoading();
        presenter.getView().showToast(error.message);
    }
}
