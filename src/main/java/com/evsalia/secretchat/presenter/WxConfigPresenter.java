package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.BaseRequest;
import com.evsalia.secretchat.bean.request.LoginWxRequest;
import com.evsalia.secretchat.contract.MessageContract;
import com.evsalia.secretchat.remote.GroupRemote2;

/**
 * Presenter for the message view. The model it creates is a GroupRemote2.
 */
public final class WxConfigPresenter extends BasePresenter<MessageContract.MessageView, GroupRemote2>
        implements MessageContract.MessagePresenter {
    @Override
    public final GroupRemote2 createModel() {
        return new GroupRemote2();
    }

    /**
     * Loads the WeChat config; WxConfigCallback saves its app id.
     */
    public final void loadWxConfig() {
        ((GroupRemote2) this.model).sapi.wxConfig(new BaseRequest())
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new WxConfigCallback(this));
    }

    /**
     * Binds the WeChat account of an authorisation code to me; UserRefreshCallback stores the user.
     */
    public final void bindWx(String code) {
        ((GroupRemote2) this.model).sapi.bindWx(new LoginWxRequest(code))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new UserRefreshCallback(this));
    }
}
