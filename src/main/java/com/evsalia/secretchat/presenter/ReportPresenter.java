/*
 * Sends a report request through the shared ApiClient rather than the SettingsRemote model.
 * ReportObserver shows loading and errors on the verify-contract view, which must be a
 * LifecycleProvider for the scheduler transformer.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.ReportRequest;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.contract.VerifyContract;
import com.evsalia.secretchat.remote.SettingsRemote;

/**
 * @desc：举报
 */
public final class ReportPresenter extends BasePresenter<VerifyContract.View2, SettingsRemote>
        implements VerifyContract.Presenter {

    @Override
    public SettingsRemote createModel() {
        return new SettingsRemote();
    }

    /**
     * Reports a user with a reason and no screenshots; ReportObserver shows the result.
     */
    public void report(ReportRequest request) {
        // The request is passed on unchanged, so the caller fills in every field.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).report(request)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new ReportObserver(this));
    }
}
