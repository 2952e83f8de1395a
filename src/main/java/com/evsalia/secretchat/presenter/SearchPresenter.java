package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.SearchContract;
import com.evsalia.secretchat.remote.PaymentRemote;

/**
 * Presenter for the search screen. The model it creates is a PaymentRemote.
 */
public final class SearchPresenter extends BasePresenter<SearchContract.SearchView, PaymentRemote>
        implements SearchContract.SearchPresenter {
    @Override
    public final PaymentRemote createModel() {
        return new PaymentRemote();
    }
}
