/*
 * Delivers the count from a CountPresenter request to its view, or shows the API error text as a
 * toast.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;

import io.reactivex.disposables.Disposable;

public final class CountObserver extends BaseObserver {
    final CountPresenter presenter;

    public CountObserver(CountPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSubscribe(Disposable b) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onNext(Object o) {
        // The emitted item is unboxed as an Integer, so any other type fails the cast.
        presenter.getView().updateCount((Integer) o);
    }

    @Override
    public void onFailure(ApiException error) {
        presenter.getView().showToast(error.message);
    }
}
