/*
 * Loads the visitor list from the static VisitorListRemote.getMyVisitors rather than through the
 * created model instance. The list goes to showVisitors and a failure's message to showError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.response.VisitorUserResponse;
import com.evsalia.secretchat.contract.VisitorContract;
import com.evsalia.secretchat.remote.VisitorListRemote;

import io.reactivex.disposables.Disposable;

public final class VisitorPresenter extends BasePresenter<VisitorContract.View2, VisitorListRemote>
        implements VisitorContract.Presenter {

    @Override
    public VisitorListRemote createModel() {
        return new VisitorListRemote();
    }

    @Override
    public final void loadVisitors() {
        // The view is cast to LifecycleProvider for the schedulers transformer, so it must
        // implement that interface.
        VisitorListRemote.getMyVisitors().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver<VisitorUserResponse>() {
            public void onSubscribe(Disposable d) {
                // Loading is hidden at subscription, before any answer arrives.
                getView().hideLoading();
            }

            public void onFailure(ApiException error) {
                getView().showError(error.message);
            }

            public void onNext(VisitorUserResponse response) {
                getView().showVisitors(response);
            }
        });
    }

}
