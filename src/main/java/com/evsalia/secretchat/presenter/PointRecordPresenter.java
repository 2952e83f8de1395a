/*
 * Loads pages of point records through the shared ApiClient and gives each page to the view along
 * with the refresh flag. A private PagerRequest keeps the page number between calls, and the
 * failure path puts that number back so a retry asks for the same page.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.PointRecordResponse;
import com.evsalia.secretchat.contract.PointRecordContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.GiftRemote;

import io.reactivex.disposables.Disposable;

/**
 * @desc：PointRecordPresenter
 */
public final class PointRecordPresenter extends BasePresenter<PointRecordContract.View2, GiftRemote>
        implements PointRecordContract.Presenter {
    /**
     * Shared by every load; only loadPointRecords and its failure callback change it.
     */
    private PagerRequest pager = new PagerRequest();

    @Override
    public GiftRemote createModel() {
        return new GiftRemote();
    }

    public void loadPointRecords(boolean refresh) {
        // A refresh restarts at page 0. Otherwise the page advances before the request, for
        // example from 4 to 5, and goes back to what it was on failure.
        final int previous = pager.getPageNumber();
        pager.setPageNumber(refresh ? 0 : pager.getPageNumber() + 1);
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class)
                .getPointRecordList(pager)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable b) {
                        // Loading is hidden as soon as the request is subscribed, not when data
                        // arrives.
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        PointRecordResponse response = (PointRecordResponse) o;
                        // refresh tells the view to replace the list instead of appending to it.
                        getView().showPointRecords(response, refresh);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        pager.setPageNumber(previous);
                        getView().showError(error.message);
                    }
                });
    }
}
