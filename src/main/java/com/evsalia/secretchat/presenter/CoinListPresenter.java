/*
 * Fetches the coin plans for a PayEntry and hands them to the view. loadCoins builds a request
 * from the entry, runs it on the schedulers bound to the view's lifecycle, and passes either the
 * response or the error message to the view. Both outcomes hide loading, and nothing here shows
 * it.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.bean.request.ListCoinsRequest;
import com.evsalia.secretchat.bean.response.ListCoinsResponse;
import com.evsalia.secretchat.contract.CoinListContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.BadgeRemote;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * The coin plans on sale at a pay entry point, for the buy-coin screen.
 */
public final class CoinListPresenter extends BasePresenter<CoinListContract.CoinListView, BadgeRemote>
        implements CoinListContract.CoinListModel {

    @Override
    public final BadgeRemote createModel() {
        // Creates the model that BasePresenter keeps, although loadCoins goes through ApiClient
        // instead of this model.
        return new BadgeRemote();
    }

    /**
     * The view must implement LifecycleProvider, because the cast below fails otherwise.
     */
    public final void loadCoins(PayEntry payEntry) {
        // Gets a SAPI instance from the shared ApiClient holder on each call, then binds threading
        // and lifecycle through RxTransformers.schedulers.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getCoinsList(new ListCoinsRequest(payEntry))
                .compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new BaseObserver<ListCoinsResponse>() {
                    @Override
                    public void onSuccess(ListCoinsResponse response) {
                        // Loading is hidden before showing the plans, so the view can redraw
                        // without the overlay.
                        getView().hideLoading();
                        getView().showCoins(response);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The failure path also hides loading, so the screen never stays blocked
                        // after an error.
                        getView().hideLoading();
                        getView().showError(e.message);
                    }
                });
    }
}
