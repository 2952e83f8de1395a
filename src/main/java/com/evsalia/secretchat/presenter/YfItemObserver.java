/*
 * Reports the progress of a greet from the Yf list back to the view, tied to the tapped View and
 * its position. The view gets onItemClick on subscribe, greetSuccess with the position on success,
 * and onItemAction with the error text on failure.
 */
package com.evsalia.secretchat.presenter;

import android.view.View;

import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;

import io.reactivex.disposables.Disposable;

public final class YfItemObserver extends BaseObserver {
    final YfListPresenter presenter;
    final View view;
    final int position;

    public YfItemObserver(YfListPresenter presenter, View view, int position) {
        this.presenter = presenter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onSubscribe(Disposable b) {
        presenter.getView().onItemClick(view);
    }

    @Override
    public void onNext(Object o) {
        presenter.getView().greetSuccess(position);
    }

    @Override
    public void onFailure(ApiException error) {
        presenter.getView().onItemAction(view, error.message);
    }
}
