/*
 * Loads the Yf list page by page through the ProfileRemote model's api and sends greetings from
 * its items. A private PagerRequest keeps the page number between calls. Each list result goes to
 * the view with the refresh flag. A greet hands the tapped View and its position to YfItemObserver
 * so the view can update that item.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.response.YfListResponse;
import com.evsalia.secretchat.contract.YfListContract;
import com.evsalia.secretchat.remote.ProfileRemote;

import io.reactivex.disposables.Disposable;

/**
 * @desc：YfListPresenter
 */
public final class YfListPresenter extends BasePresenter<YfListContract.View2, ProfileRemote>
        implements YfListContract.Presenter {
    /**
     * Shared by every load; only loadYfList and its failure callback change it.
     */
    private PagerRequest pager = new PagerRequest();

    @Override
    public ProfileRemote createModel() {
        return new ProfileRemote();
    }

    public void loadYfList(final boolean refresh) {
        // A refresh restarts at page 0. Otherwise the page advances before the request, for
        // example from 2 to 3. The counter goes back to what it was when the request fails.
        final int previous = pager.getPageNumber();
        pager.setPageNumber(refresh ? 0 : pager.getPageNumber() + 1);
        model.api.getYfList(pager).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable b) {
                        // The view's empty state is shown as soon as the request is subscribed,
                        // before any data arrives.
                        getView().showEmpty();
                    }

                    @Override
                    public void onNext(Object o) {
                        YfListResponse result = (YfListResponse) o;
                        // refresh tells the view to replace the list rather than append this page.
                        getView().showYfList(result, refresh);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        pager.setPageNumber(previous);
                        getView().showError(error.message);
                    }
                });
    }

    /**
     * The item action: greets the user of the item at position.
     */
    public void greet(android.view.View view, int position, String userId) {
        // userId picks the user to greet; view and position only pass through to the observer.
        model.api.greet(userId).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new YfItemObserver(this, view, position));
    }
}
