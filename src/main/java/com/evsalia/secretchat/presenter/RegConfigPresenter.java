/*
 * Loads the registration config and refreshes the logged-in user, both through the sapi field of
 * the created RegConfigRemote. The config's screenshot flag is stored in Prefs before the view
 * receives the config. The user result is handled by UserUpdateCallback.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.storage.Prefs;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.BaseRequest;
import com.evsalia.secretchat.bean.response.RegConfigBean;
import com.evsalia.secretchat.contract.RegConfigContract;
import com.evsalia.secretchat.remote.RegConfigRemote;

import io.reactivex.functions.Consumer;

public final class RegConfigPresenter extends BasePresenter<RegConfigContract.RegConfigView, RegConfigRemote>
        implements RegConfigContract.RegConfigPresenter {
    @Override
    public final RegConfigRemote createModel() {
        return new RegConfigRemote();
    }

    public final void loadRegConfig() {
        // Uses plain Consumers rather than BaseObserver, so an error arrives as a raw Throwable
        // and its getMessage() is what gets shown.
        this.model.sapi.regConfig(new BaseRequest())
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new Consumer<RegConfigBean>() {
                    @Override
                    public void accept(RegConfigBean regConfigBean) throws Exception {
                        // Written under "forbidScreenShot" before showRegConfig runs, so any later
                        // read of that key from Prefs sees the new value.
                        Prefs.Holder.getInstance().putBoolean("forbidScreenShot",regConfigBean.isForbidScreenShot());
                        getView().showRegConfig(regConfigBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Reloads the logged-in user from the server; UserUpdateCallback stores it.
     */
    public final void refreshUser() {
        this.model.sapi.getUserInfo()
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new UserUpdateCallback(this));
    }
}
