package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.MvpModel;
import com.comm.lib.mvp.MvpPresenter;
import com.evsalia.secretchat.contract.VoicePriceContract;
import com.evsalia.secretchat.remote.ChatRemote2;

/**
 * Presenter for the voice price screen. The model it creates is a ChatRemote2.
 */
public final class VoicePricePresenter extends MvpPresenter<VoicePriceContract.VoicePriceView, ChatRemote2>
        implements VoicePriceContract.IVoicePricePresenter {
    @Override
    public final MvpModel createModel() {
        return new ChatRemote2();
    }
}
