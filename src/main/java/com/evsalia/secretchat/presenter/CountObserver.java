package com.evsalia.secretchat.presenter;

import com.comm.lib.net.callback.BaseObserver;
import com.comm.lib.net.callback.ResponseError;

import io.a.b.b_2;

/**
 * Every callback goes to the presenter's current view, so that view must still be attached.
 */
public final class CountObserver extends BaseObserver {
    final CountPresenter presenter;

    public CountObserver(CountPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void a(b_2 b) {
        presenter.getView().hideLoading();
    }

    @Override
    public void T(Object o) {
        // The result must be an Integer. Any other type throws ClassCastException.
        presenter.getView().updateCount((Integer) o);
    }

    @Override
    public void onFailure(ResponseError error) {
        presenter.getView().showToast(error.message);
    }
}
