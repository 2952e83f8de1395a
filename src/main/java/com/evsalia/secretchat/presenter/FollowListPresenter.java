/*
 * Loads the follow list page by page through the shared ApiClient and passes each page to the view
 * with the refresh flag. Paging state lives in a private PagerRequest held by this presenter, so
 * each call continues from the last page it asked for.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.MyFollowResponse;
import com.evsalia.secretchat.contract.MyFollowContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.NotifyRemote;

import io.reactivex.disposables.Disposable;

/**
 * @desc：FollowListPresenter
 */
public final class FollowListPresenter extends BasePresenter<MyFollowContract.View2, NotifyRemote>
        implements MyFollowContract.Presenter {
    /**
     * Holds the page number between calls and starts at whatever PagerRequest sets on
     * construction.
     */
    private PagerRequest pager = new PagerRequest();

    @Override
    public NotifyRemote createModel() {
        return new NotifyRemote();
    }

    public void loadFollowList(final boolean refresh) {
        // Refresh resets to page 0. Otherwise, after page 3 the next request asks for page 4, and
        // that number stays in the pager for the following call.
        pager.setPageNumber(refresh ? 0 : pager.getPageNumber() + 1);
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class)
                .getMyFollow(pager)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable b) {
                        // Loading is hidden as soon as the request is subscribed.
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        MyFollowResponse followBean = (MyFollowResponse) o;
                        // refresh tells the view whether to replace the list or add this page to
                        // it.
                        getView().showFollowList(followBean, refresh);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        getView().showError(error.message);
                    }
                });
    }
}
