/*
 * Loads the second VIP page's list data and hands the ListVipsResponse to the view, or passes the
 * error message on failure. Like the other VIP presenter, it builds its SAPI service from the
 * ApiClient holder instead of using the VipListRemote model it creates.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.response.ListVipsResponse;
import com.evsalia.secretchat.contract.VipListContract.VipListModel;
import com.evsalia.secretchat.contract.VipListContract.VipListView;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.VipListRemote;

import io.reactivex.disposables.Disposable;

public final class VipV2Presenter extends BasePresenter<VipListView, VipListRemote> implements VipListModel {
    @Override
    public final VipListRemote createModel() {
        return new VipListRemote();
    }

    public final void loadVipV2Page() {
        // The view is cast to LifecycleProvider so the call follows its lifecycle; a view without
        // that interface fails here with ClassCastException.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getiVipV2PageData().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver() {
            @Override
            public final void onNext(Object obj) {
                ListVipsResponse listVipsResponse = (ListVipsResponse) obj;
                VipV2Presenter.this.getView().showVips(listVipsResponse);
            }

            @Override
            public final void onError(ApiException e) {
                VipV2Presenter.this.getView().showError(e.message);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                // Loading is hidden on subscribe, not on result, so the indicator is already gone
                // while the server answers.
                VipV2Presenter.this.getView().hideLoading();
            }
        });
    }
}
