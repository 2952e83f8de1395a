package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.SimpleActionContract;
import com.evsalia.secretchat.remote.RechargeRemote2;

/**
 * Presenter for the sentence screen. The model it creates is a RechargeRemote2.
 */
public final class SentencePresenter extends BasePresenter<SimpleActionContract.SimpleActionView, RechargeRemote2>
        implements SimpleActionContract.SimpleActionPresenter {
    @Override
    public final RechargeRemote2 createModel() {
        return new RechargeRemote2();
    }
}
