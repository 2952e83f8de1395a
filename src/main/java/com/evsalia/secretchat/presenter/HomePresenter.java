/*
 * Feeds the home screen with a banner, paged user data and greetings to single users. Each request
 * goes through the FriendRemote model's api and is scheduled with the view as LifecycleProvider.
 * Banner and user-list results go straight to the view. A greet goes to HomeActionObserver
 * together with the tapped View and its position, so the view can update that one item.
 */
package com.evsalia.secretchat.presenter;

import android.view.View;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.FindRequest;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.HomeUserBean;
import com.evsalia.secretchat.contract.HomeContract;
import com.evsalia.secretchat.remote.FriendRemote;

import io.reactivex.disposables.Disposable;

/**
 * @desc：HomePresenter
 */
public final class HomePresenter extends BasePresenter<HomeContract.View2, FriendRemote>
        implements HomeContract.Presenter {
    @Override
    public FriendRemote createModel() {
        return new FriendRemote();
    }

    public void loadBanner() {
        // Banner failures are only logged through Logger.e and are never shown to the user.
        model.api.getFindBanner().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    // Nothing is shown while the banner loads.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object o) {
                        BannerResponse bannerResponse = (BannerResponse) o;
                        getView().showBanner(bannerResponse);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        com.orhanobut.logger.Logger.e(error.message);
                    }
                });
    }

    public void loadFindData(FindRequest request, final boolean refresh) {
        // The caller's request holds the page. A refresh sets 0; otherwise page 1 becomes 2 before
        // the call, and the new value stays in the request.
        request.setPageNumber(refresh ? 0 : request.getPageNumber() + 1);
        model.api.getFindData(request)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        HomeUserBean bean = (HomeUserBean) o;
                        // refresh lets the view replace the list or append this page.
                        getView().showHomeUsers(bean, refresh);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        // User-list errors are shown as a toast, not as an error state.
                        getView().showToast(error.message);
                    }
                });
    }

    /**
     * Greets the user of the item at position; view is the item's greet button.
     */
    public void greet(View view, int position, String uid) {
        // uid picks the user to greet; view and position only pass through to the observer for the
        // view's callbacks.
        model.api.greet(uid).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new HomeActionObserver(this, view, position));
    }
}
