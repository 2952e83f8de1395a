/*
 * Requests a progress count for a settings-contract view and leaves the answer to CountObserver.
 * The request goes through the shared ApiClient rather than the ChatRemote model. The scheduler
 * transformer needs the view to be a LifecycleProvider.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.contract.SettingContract;
import com.evsalia.secretchat.remote.ChatRemote;

public final class CountPresenter extends BasePresenter<SettingContract.View2, ChatRemote>
        implements SettingContract.Presenter {
    @Override
    public ChatRemote createModel() {
        return new ChatRemote();
    }

    /**
     * Loads how many anchor verification steps I have done; CountObserver shows the count.
     */
    public void loadVerifyProgress() {
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).verifyProgress()
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new CountObserver(this));
    }
}
