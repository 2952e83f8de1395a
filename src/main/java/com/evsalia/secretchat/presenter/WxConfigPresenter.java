package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.BaseRequest;
import com.evsalia.secretchat.bean.request.LoginWxRequest;
import com.evsalia.secretchat.contract.MessageContract;
import com.evsalia.secretchat.remote.WxConfigRemote;

/**
 * Presenter for the message view. The model it creates is a WxConfigRemote.
 */
public final class WxConfigPresenter extends BasePresenter<MessageContract.MessageView, WxConfigRemote>
        implements MessageContract.MessagePresenter {
    @Override
    public final WxConfigRemote createModel() {
        return new WxConfigRemote();
    }

    /**
     * Loads the WeChat config; WxConfigCallback saves its app id.
     */
    public final void loadWxConfig() {
        this.model.sapi.wxConfig(new BaseRequest())
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new WxConfigCallback(this));
    }

    /**
     * Binds the WeChat account of an authorisation code to me; UserRefreshCallback stores the user.
     */
    public final void bindWx(String code) {
        this.model.sapi.bindWx(new LoginWxRequest(code))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new UserRefreshCallback(this));
    }
}
