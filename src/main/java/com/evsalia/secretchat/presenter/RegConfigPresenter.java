package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.MvpModel;
import com.comm.lib.mvp.MvpPresenter;
import com.comm.lib.prefs.PreferenceHelper;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.BaseRequest;
import com.evsalia.secretchat.bean.response.RegConfigBean;
import com.evsalia.secretchat.contract.RegConfigContract;
import com.evsalia.secretchat.remote.MomentRemote2;

import io.reactivex.functions.Consumer;

public final class RegConfigPresenter extends MvpPresenter<RegConfigContract.RegConfigView, MomentRemote2>
        implements RegConfigContract.IRegConfigPresenter {
    @Override
    public final MvpModel createModel() {
        return new MomentRemote2();
    }

    /**
     * Requests the registration config with a new, empty BaseRequest.
     */
    public final void loadRegConfig() {
        ((MomentRemote2) this.model).sapi.regConfig(new BaseRequest())
                .compose(RxTransformers.schedulers((com.m.a.a_2) getView()))
                .subscribe(new Consumer<RegConfigBean>() {
                    @Override
                    public void accept(RegConfigBean regConfigBean) throws Exception {
                        // The forbidScreenShot flag is written to preferences before the view is
                        // updated. Code that reads that key gets the server value even without
                        // this view.
                        PreferenceHelper.Holder.getInstance().putBoolean("forbidScreenShot",regConfigBean.isForbidScreenShot());
                        getView().showRegConfig(regConfigBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                        getView().showLoading();
                    }
                });
    }
}
