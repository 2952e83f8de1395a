package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.SettingContract;
import com.evsalia.secretchat.remote.ChatRemote;

/**
 * Presenter for SettingContract screens. Each instance creates its own ChatRemote as the model.
 */
public final class CountPresenter extends BasePresenter<SettingContract.View2, ChatRemote>
        implements SettingContract.Presenter {
    @Override
    public ChatRemote createModel() {
        return new ChatRemote();
    }
}
