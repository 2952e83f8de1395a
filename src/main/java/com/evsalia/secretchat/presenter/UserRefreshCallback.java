/*
 * Handles the user returned by WxConfigPresenter.bindWx: loading is hidden on subscription, the
 * returned user goes to UserManager.updateUser before finishRefresh is called, and a failure's
 * message is shown with showWarning.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.UserManager;

import io.reactivex.disposables.Disposable;

public final class UserRefreshCallback extends BaseObserver<UserInfoBean> {
    final WxConfigPresenter presenter;

    public UserRefreshCallback(WxConfigPresenter wxConfigPresenter) {
        this.presenter = wxConfigPresenter;
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().hideLoading();
    }

    public void onNext(UserInfoBean user) {
        UserManager.Holder.getInstance().updateUser(user);
        presenter.getView().finishRefresh();
    }

    public void onFailure(ApiException error) {
        presenter.getView().showWarning(error.message);
    }
}
