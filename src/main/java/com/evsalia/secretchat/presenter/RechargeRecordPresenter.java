/*
 * Loads the recharge history page by page and passes each page to the view with the refresh flag.
 * The paging position is kept in pagerRequest and lasts between calls on this presenter.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.RechargeRecordResponse;
import com.evsalia.secretchat.contract.RechargeRecordContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.RechargeRecordRemote;

import io.reactivex.disposables.Disposable;

public final class RechargeRecordPresenter extends BasePresenter<RechargeRecordContract.RechargeRecordView, RechargeRecordRemote> implements
        RechargeRecordContract.RechargeRecordModel {


    /**
     * Reused for every request; only its page number is changed here.
     */
    private PagerRequest pagerRequest = new PagerRequest();


    @Override
    public final RechargeRecordRemote createModel() {
        return new RechargeRecordRemote();
    }

    public final void loadRechargeRecords(final boolean refresh) {
        // Refresh resets the page to 0; otherwise it goes up by one, so successive load-more calls
        // ask for pages 1, 2, 3. The page is changed before the request is sent, whatever the
        // request's outcome.
        this.pagerRequest.setPageNumber(refresh ? 0 : this.pagerRequest.getPageNumber() + 1);

        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).rechargeRecord(this.pagerRequest).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new BaseObserver<RechargeRecordResponse>() {
                    @Override
                    public final void onStart(Disposable disposable) {
                        // The refresh indicator ends as soon as the request subscribes, not when
                        // the data arrives.
                        RechargeRecordPresenter.this.getView().finishRefresh();
                    }

                    @Override
                    public final void onSuccess(RechargeRecordResponse data) {
                        RechargeRecordPresenter.this.getView().showRechargeRecords(data, refresh);
                    }

                    @Override
                    public final void onError(ApiException e) {
                        RechargeRecordPresenter.this.getView().showError(e.message);
                    }
                });
    }

}
