/*
 * Loads the VIP purchase page data from the server and hands it to the view, or passes the error
 * message when the call fails. The request goes through a SAPI service built by the ApiClient
 * holder, not through the GuardRemote model the presenter creates.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.response.VipPurchaseBean;
import com.evsalia.secretchat.contract.VipPurchaseContract.VipPurchaseModel;
import com.evsalia.secretchat.contract.VipPurchaseContract.VipPurchaseView;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.GuardRemote;

import io.reactivex.disposables.Disposable;

public final class VipPurchasePresenter extends BasePresenter<VipPurchaseView, GuardRemote> implements VipPurchaseModel {
    @Override
    public final GuardRemote createModel() {
        return new GuardRemote();
    }

    public final void loadVipPage() {
        // The response is cast to VipPurchaseBean in onNext, so a different response type would
        // throw ClassCastException there.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getiVipPageData().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver() {
            @Override
            public final void onNext(Object obj) {
                VipPurchaseBean vipPurchaseBean = (VipPurchaseBean) obj;
                VipPurchasePresenter.this.getView().showVipPurchase(vipPurchaseBean);
            }

            @Override
            public final void onError(ApiException e) {
                VipPurchasePresenter.this.getView().showError(e.message);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                // The loading indicator is hidden as soon as the request is subscribed, before any
                // response comes back.
                VipPurchasePresenter.this.getView().hideLoading();
            }
        });
    }
}
