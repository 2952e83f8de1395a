package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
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
}
