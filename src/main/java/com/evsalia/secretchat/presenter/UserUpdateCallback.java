/*
 * Handles the user returned by RegConfigPresenter.refreshUser: the user goes to
 * UserManager.updateUser and then loading is hidden. Nothing happens on subscription, and a
 * failure's message goes to showError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.UserManager;

import io.reactivex.disposables.Disposable;

public final class UserUpdateCallback extends BaseObserver<UserInfoBean> {
    final RegConfigPresenter presenter;

    public UserUpdateCallback(RegConfigPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
    }

    public void onNext(UserInfoBean userResponse) {
        UserManager.Holder.getInstance().updateUser(userResponse);
        presenter.getView().hideLoading();
    }

    public void onFailure(ApiException error) {
        presenter.getView().showError(error.message);
    }
}
