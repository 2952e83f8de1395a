package com.evsalia.secretchat.presenter;

import com.comm.lib.net.callback.BaseObserver;
import com.comm.lib.net.callback.ResponseError;

import io.a.b.b_2;

/**
 * Same handling as LoginObserver: the result is ignored, and only the loading state and the error
 * message reach the view.
 */
public final class LoginRetryObserver extends BaseObserver {
    final LoginPresenter presenter;

    public LoginRetryObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2 disposable) {
        presenter.getView().showLoading();
    }

    @Override
    public void T(Object o) {
        presenter.getView().hideLoading();
    }

    @Override
    public void onFailure(ResponseError error) {
        presenter.getView().showToast(error.message);
    }
}
