/*
 * Pages through the dating theme list and passes each page to the view together with the refresh
 * flag. The page counter lives in a single PagerRequest owned by this presenter, so all calls
 * share it and each non-refresh call moves it forward by one. Requests go through a SAPI instance
 * from ApiClient's holder.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.DatingThemeContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.HelpRemote;

import java.util.List;

public final class DatingThemePresenter extends com.comm.lib.mvp.BasePresenter<DatingThemeContract.View2,
        HelpRemote>
        implements DatingThemeContract.Presenter {

    /**
     * Kept across calls; its page number records the last page requested.
     */
    private PagerRequest pagerRequest = new PagerRequest();

    @Override
    public final HelpRemote createModel() {
        return new HelpRemote();
    }

    @Override
    public final void loadThemes(final boolean refresh) {
        // A refresh resets to page 0; otherwise a counter last at 4 asks for page 5. The counter
        // is set before the request, so it stays advanced if the request fails.
        int pageNumber = refresh ? 0 : this.pagerRequest.getPageNumber() + 1;
        this.pagerRequest.setPageNumber(pageNumber);
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getDatingTheme(this.pagerRequest)
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new com.comm.lib.rx.observer.BaseObserver() {
            @Override
            public final void onNext(Object responseData) {
                List themeBeans = (List) responseData;
                DatingThemePresenter.this.getView().showThemes(themeBeans, refresh);
            }

            @Override
            public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
                DatingThemePresenter.this.getView().showError(errMsg.message);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                DatingThemePresenter.this.getView().showEmpty();
            }
        });
    }
}
