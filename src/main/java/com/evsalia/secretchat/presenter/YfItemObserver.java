package com.evsalia.secretchat.presenter;

import android.view.View;

import com.comm.lib.net.callback.BaseObserver;
import com.comm.lib.net.callback.ResponseError;

import io.a.b.b_2;

/**
 * Bound to one list item. The view and position it was built with go back to the presenter's view
 * in each callback.
 */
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
    public void a(b_2 b) {
        presenter.getView().onItemClick(view);
    }

    @Override
    public void T(Object o) {
        presenter.getView().showPageError(position);
    }

    @Override
    public void onFailure(ResponseError error) {
        presenter.getView().onItemAction(view, error.message);
    }
}
