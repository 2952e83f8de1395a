/*
 * Reports the progress of a greet request back to the home view, tied to the tapped View and its
 * list position. The view gets a start call on subscribe, onPageSelected with the position on
 * success, and onUserAction with the error text on failure.
 */
package com.evsalia.secretchat.presenter;

import android.view.View;

import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;

import io.reactivex.disposables.Disposable;

public final class HomeActionObserver extends BaseObserver {
    final HomePresenter presenter;
    final View view;
    final int position;

    public HomeActionObserver(HomePresenter presenter, View view, int position) {
        this.presenter = presenter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onSubscribe(Disposable b) {
        presenter.getView().greetStart(view);
    }

    @Override
    public void onNext(Object o) {
        presenter.getView().onPageSelected(view, position);
    }

    @Override
    public void onFailure(ApiException error) {
        presenter.getView().onUserAction(view,
                error.message);
    }
}
