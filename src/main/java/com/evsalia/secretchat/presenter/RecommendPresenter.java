/*
 * Supplies the home screen with its banner and its paged list of recommended users. Each request
 * goes through the model's sapi and is scheduled against the view's lifecycle. The two loads are
 * independent, and only the user list reports errors to the view.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.HomeWithFilterRequest;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.ListHomeWithFilterResponse;
import com.evsalia.secretchat.contract.HomeFilterContract;
import com.evsalia.secretchat.remote.FeedbackRemote;

import io.reactivex.disposables.Disposable;

/**
 * Home screen presenter for the banner and the recommendation list.
 */
public final class RecommendPresenter extends BasePresenter<HomeFilterContract.HomeFilterView, FeedbackRemote> implements
        HomeFilterContract.HomeFilterModel {
    @Override
    public final FeedbackRemote createModel() {
        return new FeedbackRemote();
    }

    /**
     * Banner errors never reach the view. The message goes only to Logger.e.
     */
    public final void loadBanner() {
        this.model.sapi.getRecommendBanner().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView())).subscribe(new BaseObserver<BannerResponse>() {
            @Override
            public final void onStart(Disposable disposable) {
            }

            @Override
            public final void onSuccess(BannerResponse banners) {
                RecommendPresenter.this.getView().showBanners(banners);
            }

            @Override
            public final void onError(ApiException e) {
                com.orhanobut.logger.Logger.e(e.message);
            }
        });
    }

    public final void loadRecommendUsers(final HomeWithFilterRequest filter, final boolean refresh) {
        // The page number is kept in the filter object itself: refresh sets it to 0, otherwise it
        // goes one past its current value, so 3 becomes 4. The filter is changed in place, so the
        // caller's filter holds the new page afterwards.
        int pn = refresh ? 0 : filter.getPageNumber() + 1;
        filter.setPageNumber(pn);

        this.model.sapi.getRecommendUsers(filter).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView())).subscribe(new BaseObserver<ListHomeWithFilterResponse>() {
            @Override
            public final void onStart(Disposable disposable) {
                // The refresh indicator stops as soon as the request subscribes, before any result
                // arrives.
                RecommendPresenter.this.getView().finishRefresh();
            }

            @Override
            public final void onSuccess(ListHomeWithFilterResponse data) {
                // The same refresh flag that chose the page is passed on, so the view can tell a
                // first page from a later one.
                RecommendPresenter.this.getView().showHomeList(data, refresh);
            }

            @Override
            public final void onError(ApiException e) {
                RecommendPresenter.this.getView().showError(e.message);
            }
        });
    }


}
