/*
 * Loads one user's detail through the model's sapi and passes it to the view; errors are shown
 * through showError.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.response.UserDetailResponse;
import com.evsalia.secretchat.contract.UserDetailEditContract;
import com.evsalia.secretchat.remote.UserDetailEditRemote;

import io.reactivex.disposables.Disposable;

public final class UserDetailPresenter extends BasePresenter<UserDetailEditContract.View2, UserDetailEditRemote> implements UserDetailEditContract.Presenter {
    @Override
    public final UserDetailEditRemote createModel() {
        return new UserDetailEditRemote();
    }

    /**
     * Each call sends a new request, and nothing is cached on the presenter.
     */
    public final void loadUserDetail(String uid) {
        // RxTransformers.schedulers binds the request to the view's lifecycle, which needs the
        // view to be a LifecycleProvider; otherwise the cast throws.
        this.model.sapi.getUserDetail(uid).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView())).subscribe(new BaseObserver<UserDetailResponse>() {
            @Override
            public final void onStart(Disposable disposable) {
                // hideLoading runs as soon as the request subscribes, not when the detail arrives.
                UserDetailPresenter.this.getView().hideLoading();
            }

            @Override
            public final void onSuccess(UserDetailResponse data) {
                UserDetailPresenter.this.getView().showUserDetail(data);
            }

            @Override
            public final void onError(ApiException error) {
                UserDetailPresenter.this.getView().showError(error.message);
            }
        });
    }

}
