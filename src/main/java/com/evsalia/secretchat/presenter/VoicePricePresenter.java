package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.VoicePriceContract;
import com.evsalia.secretchat.remote.ChatRemote2;

/**
 * Presenter for the voice price screen. The model it creates is a ChatRemote2.
 */
public final class VoicePricePresenter extends BasePresenter<VoicePriceContract.VoicePriceView, ChatRemote2>
        implements VoicePriceContract.VoicePricePresenter {
    @Override
    public final ChatRemote2 createModel() {
        return new ChatRemote2();
    }
}
