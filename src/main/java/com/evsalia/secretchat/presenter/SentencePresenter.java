package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.SentenceRequest;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.contract.SimpleActionContract;
import com.evsalia.secretchat.remote.SentenceRemote;

/**
 * Presenter for the sentence screen. The model it creates is a SentenceRemote.
 */
public final class SentencePresenter extends BasePresenter<SimpleActionContract.SimpleActionView, SentenceRemote>
        implements SimpleActionContract.SimpleActionPresenter {
    @Override
    public final SentenceRemote createModel() {
        return new SentenceRemote();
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
