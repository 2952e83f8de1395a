/*
 * Fetches one dating theme's detail by its id and passes the bean to the view, or the error
 * message when the request fails. The request goes through a SAPI instance created by ApiClient's
 * holder rather than through the ThemeRemote model. It runs on the schedulers tied to the view's
 * lifecycle.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.response.DatingThemeDetailBean;
import com.evsalia.secretchat.contract.DatingThemeDetailContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.ThemeRemote;

public final class DatingThemeDetailPresenter extends com.comm.lib.mvp.BasePresenter<DatingThemeDetailContract.DatingThemeView, ThemeRemote>
        implements DatingThemeDetailContract.DatingThemeModel {
    @Override
    public final ThemeRemote createModel() {
        return new ThemeRemote();
    }

    @Override
    public final void loadThemeDetail(String tid) {
        // tid is sent as given. The view must implement LifecycleProvider, or the cast throws
        // ClassCastException before the request starts.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getThemeDetail(tid)
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new com.comm.lib.rx.observer.BaseObserver() {
            @Override
            public final void onNext(Object responseData) {
                // The reply must be a DatingThemeDetailBean; any other type throws
                // ClassCastException here.
                DatingThemeDetailBean bean = (DatingThemeDetailBean) responseData;
                DatingThemeDetailPresenter.this.getView().showThemeDetail(bean);
            }

            @Override
            public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
                DatingThemeDetailPresenter.this.getView().showError(errMsg.message);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                // The loading indicator is hidden as soon as the subscription starts, before the
                // reply arrives.
                DatingThemeDetailPresenter.this.getView().hideLoading();
            }
        });
    }
}
