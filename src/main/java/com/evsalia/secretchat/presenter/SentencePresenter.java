package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.SentenceRequest;
import com.evsalia.secretchat.net.ApiClient;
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

    /**
     * Saves my signature sentence; SentenceSaveCallback keeps it in the stored user.
     */
    public final void saveSentence(String content) {
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).setSentence(new SentenceRequest(content))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new SentenceSaveCallback(this, content));
    }
}
