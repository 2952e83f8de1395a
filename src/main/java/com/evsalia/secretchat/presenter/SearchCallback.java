/*
 * Delivers the result of SearchPresenter.search to the view: loading is hidden as soon as the
 * request is subscribed, the response goes to showSearchResult, and a failure's message goes to
 * showError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.SearchResponse;

import io.reactivex.disposables.Disposable;

public final class SearchCallback extends BaseObserver<SearchResponse> {
    final SearchPresenter presenter;

    public SearchCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().hideLoading();
    }

    public void onNext(SearchResponse searchResponse) {
        presenter.getView().showSearchResult(searchResponse);
    }

    public void onFailure(ApiException error) {
        presenter.getView().showError(error.message);
    }
}
