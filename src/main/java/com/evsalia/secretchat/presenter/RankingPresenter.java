/*
 * Loads a page of the ranking through the SAPI service from the shared ApiClient and hands it to
 * the view together with the refresh flag. The page number lives in the RankingRequest the caller
 * passes in, and failures are shown with showError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.RankingRequest;
import com.evsalia.secretchat.bean.response.RankingResponse;
import com.evsalia.secretchat.contract.RankingContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.RankingRemote;

import io.reactivex.disposables.Disposable;

public final class RankingPresenter extends BasePresenter<RankingContract.RankingView, RankingRemote>
        implements RankingContract.RankingPresenter {
    @Override
    public final RankingRemote createModel() {
        return new RankingRemote();
    }

    public final void loadRanking(final boolean refresh, RankingRequest request) {
        // The caller's request carries the page number between calls: refresh sets it to 0, and
        // otherwise it is raised by one, e.g. 2 becomes 3.
        request.setPageNumber(refresh ? 0 : request.getPageNumber() + 1);
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getRanking(request).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver<RankingResponse>() {
            public void onSubscribe(Disposable d) {
                // The refresh indicator is finished as soon as the request is subscribed, not when
                // the answer arrives.
                RankingPresenter.this.getView().finishRefresh();
            }

            public void onNext(RankingResponse rankingResponse) {
                RankingPresenter.this.getView().showRankings(rankingResponse, refresh);
            }

            public void onFailure(ApiException e) {
                RankingPresenter.this.getView().showError(e.message);
            }
        });
    }
}
