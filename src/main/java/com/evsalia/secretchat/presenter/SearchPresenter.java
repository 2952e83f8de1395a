/*
 * Runs a user search with the keywords passed in. The call goes through the SAPI service from the
 * shared ApiClient rather than the created PaymentRemote model, and SearchCallback handles the
 * response.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.contract.SearchContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.PaymentRemote;

public final class SearchPresenter extends BasePresenter<SearchContract.SearchView, PaymentRemote>
        implements SearchContract.SearchPresenter {
    @Override
    public final PaymentRemote createModel() {
        return new PaymentRemote();
    }

    /**
     * Searches users by keywords (a nickname part or an id); SearchCallback shows the answer.
     */
    public final void search(String keywords) {
        // The keywords are sent unchanged; nothing here filters an empty or blank string.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).searchUser(keywords)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new SearchCallback(this));
    }
}
