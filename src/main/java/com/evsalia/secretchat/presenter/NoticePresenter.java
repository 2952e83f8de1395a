/*
 * Sends a feedback text and a contact through the shared ApiClient rather than the CallRemote
 * model. NoticeObserver reports progress and errors to the feedback view.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.FeedbackRequest;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.contract.FeedbackContract;
import com.evsalia.secretchat.remote.CallRemote;

/**
 * @desc：意见反馈
 */
public final class NoticePresenter extends BasePresenter<FeedbackContract.View2, CallRemote>
        implements FeedbackContract.Presenter {

    @Override
    public CallRemote createModel() {
        return new CallRemote();
    }

    /**
     * Sends my feedback; NoticeObserver shows the result.
     */
    public void feedback(String content, String contact) {
        // Content and contact go into FeedbackRequest as given; the view must be a
        // LifecycleProvider for the transformer.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).feedback(new FeedbackRequest(content, contact))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new NoticeObserver(this));
    }
}
