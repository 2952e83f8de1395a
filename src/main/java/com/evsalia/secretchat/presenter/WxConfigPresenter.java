package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.MvpModel;
import com.comm.lib.mvp.MvpPresenter;
import com.evsalia.secretchat.contract.MessageContract;
import com.evsalia.secretchat.remote.GroupRemote2;

/**
 * Presenter for the message view. The model it creates is a GroupRemote2.
 */
public final class WxConfigPresenter extends MvpPresenter<MessageContract.MessageView, GroupRemote2>
        implements MessageContract.IMessagePresenter {
    @Override
    public final MvpModel createModel() {
        return new GroupRemote2();
    }
}
