/*
 * Loads pages of coin records through the shared ApiClient and hands each page to the view,
 * together with whether it replaces or extends the list. The caller owns the RecordRequest and its
 * page counter, and this presenter only moves that counter before each call.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.RecordRequest;
import com.evsalia.secretchat.bean.response.CoinRecordResponse;
import com.evsalia.secretchat.contract.CoinRecordContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.WalletRemote;

import io.reactivex.disposables.Disposable;

/**
 * @desc：CoinRecordPresenter
 */
public final class CoinRecordPresenter extends BasePresenter<CoinRecordContract.View2, WalletRemote>
        implements CoinRecordContract.Presenter {

    @Override
    public WalletRemote createModel() {
        return new WalletRemote();
    }

    public void loadCoinRecords(RecordRequest request, final boolean refresh) {
        // A refresh sets page 0. Otherwise the number read from the request is advanced, for
        // example 2 becomes 3. The new value is written into the caller's request, so the next
        // call starts from it.
        request.setPageNumber(refresh ? 0 : request.getPageNumber() + 1);
        // The API is created from ApiClient directly, not through the WalletRemote model. The view
        // must be castable to LifecycleProvider.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class)
                .coinRecord(request)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable b) {
                        // Loading is hidden as soon as the request is subscribed, not when the
                        // page arrives.
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        CoinRecordResponse response = (CoinRecordResponse) o;
                        // The refresh flag lets the view choose between replacing the list and
                        // appending this page.
                        getView().showCoinRecords(response, refresh);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        getView().showError(error.message);
                    }
                });
    }

}
