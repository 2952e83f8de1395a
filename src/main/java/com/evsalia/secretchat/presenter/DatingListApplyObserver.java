package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

/**
 * Holds a tab position so that onNext selects that tab once the request succeeds. onError leaves the
 * tab unchanged.
 */
public final class DatingListApplyObserver extends com.comm.lib.rx.observer.BaseObserver {
    final int position;

    final DatingListPresenter presenter;

    public DatingListApplyObserver(DatingListPresenter presenter,int position) {
        super();
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
        this.presenter.getView().showError(errMsg.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.presenter.getView().hideLoading();
    }

    @Override
    public final void onNext(Object responseData) {
        this.presenter.getView().selectTab(this.position);
    }
}
