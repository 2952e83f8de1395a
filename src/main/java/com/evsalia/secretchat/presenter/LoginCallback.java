/*
 * Handles the result of RandomNicknamePresenter.saveReg. The returned user is logged in through
 * UserManager before showUserInfo gives it to the view, so the login is already done when the view
 * sees the user. Loading is hidden on subscription, and a failure's message goes to
 * showUpdateError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.UserManager;

import io.reactivex.disposables.Disposable;

public final class LoginCallback extends BaseObserver<UserInfoBean> {
    final RandomNicknamePresenter presenter;

    public LoginCallback(RandomNicknamePresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().hideLoading();
    }

    public void onNext(UserInfoBean userResponse) {
        UserManager.Holder.getInstance().login(userResponse);
        presenter.getView().showUserInfo(userResponse);
    }

    public void onFailure(ApiException error) {
        presenter.getView().showUpdateError(error.message);
    }
}
