/*
 * Submits a dating application. It calls the view's onRetry when subscribed, shows the message on
 * error, and on success broadcasts DatingApplyChangeEvent through RxBus, then closes the page.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.comm.lib.bus.RxBus;
import com.evsalia.secretchat.bean.rxbus.DatingApplyChangeEvent;

public final class DatingApplyObserver extends com.comm.lib.rx.observer.BaseObserver {

    final DatingDetailPresenter presenter;

    public DatingApplyObserver(DatingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
        // On failure the page stays open and only the error message is shown.
        this.presenter.getView().showError(errMsg.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // onRetry runs as soon as the request is subscribed, before any result arrives.
        this.presenter.getView().onRetry();
    }

    @Override
    public final void onNext(Object responseData) {
        // The event is posted before closePage, so subscribers learn of the change while this page
        // closes.
        RxBus.post(new DatingApplyChangeEvent());
        this.presenter.getView().closePage();
    }
}
