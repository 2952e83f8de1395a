package com.evsalia.secretchat.presenter;

import com.comm.lib.net.callback.BaseObserver;
import com.comm.lib.net.callback.ResponseError;

import io.a.b.b_2;

/**
 * The result value is ignored. Only the loading state and the error message reach the view.
 */
public final class NoticeObserver extends BaseObserver {
    final NoticePresenter presenter;

    public NoticeObserver(NoticePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2 b) {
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
