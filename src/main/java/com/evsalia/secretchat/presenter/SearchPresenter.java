package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.MvpModel;
import com.comm.lib.mvp.MvpPresenter;
import com.evsalia.secretchat.contract.SearchContract;
import com.evsalia.secretchat.remote.PaymentRemote;

/**
 * Presenter for the search screen. The model it creates is a PaymentRemote.
 */
public final class SearchPresenter extends MvpPresenter<SearchContract.SearchView, PaymentRemote>
        implements SearchContract.ISearchPresenter {
    @Override
    public final MvpModel createModel() {
        return new PaymentRemote();
    }
}
