/*
 * Pages through the user's follow list. Each call sets the page number on one shared PagerRequest,
 * asks the server for that page and hands the result to the view along with the refresh flag,
 * which tells it whether to replace or extend the list.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.MyFollowResponse;
import com.evsalia.secretchat.contract.FollowContract.FollowListModel;
import com.evsalia.secretchat.contract.FollowContract.FollowListView;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.FollowListRemote;

import io.reactivex.disposables.Disposable;

public final class FollowPresenter extends BasePresenter<FollowListView, FollowListRemote> implements FollowListModel {
    /**
     * Reused by every call so the page counter survives between loads.
     */
    private PagerRequest pagerRequest = new PagerRequest();

    @Override
    public final FollowListRemote createModel() {
        return new FollowListRemote();
    }

    public final void loadFollowPage(final boolean refresh) {
        // Refresh resets to page 0; otherwise the page advances before the request is sent, e.g. a
        // refresh and then two more loads asks for pages 0, 1 and 2, and the counter has advanced
        // even if a request then fails.
        this.pagerRequest.setPageNumber(refresh ? 0 : this.pagerRequest.getPageNumber() + 1);
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getMyFollow(this.pagerRequest).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver() {
            @Override
            public final void onSubscribe(Disposable disposable) {
                // The view's refresh indicator is stopped as soon as the request is subscribed,
                // not when data arrives.
                FollowPresenter.this.getView().finishRefresh();
            }

            @Override
            public final void onNext(Object obj) {
                MyFollowResponse myFollowResponse = (MyFollowResponse) obj;
                FollowPresenter.this.getView().showFollowList(myFollowResponse, refresh);
            }

            @Override
            public final void onError(ApiException e) {
                FollowPresenter.this.getView().showError(e.message);
            }
        });
    }
}
