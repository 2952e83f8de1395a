/*
 * Loads the allowed voice price range and updates the voice price, both through the sapi field of
 * the created VoicePriceRemote. VoicePriceScopeCallback handles the range and
 * VoicePriceRefreshCallback handles the update.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.UpdateVoicePriceRequest;
import com.evsalia.secretchat.contract.VoicePriceContract;
import com.evsalia.secretchat.remote.VoicePriceRemote;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Presenter for the voice price screen. The model it creates is a VoicePriceRemote.
 */
public final class VoicePricePresenter extends BasePresenter<VoicePriceContract.VoicePriceView, VoicePriceRemote>
        implements VoicePriceContract.VoicePricePresenter {
    @Override
    public final VoicePriceRemote createModel() {
        return new VoicePriceRemote();
    }

    public final void loadVoicePriceScope() {
        model.sapi.getVoicePriceScope().compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new VoicePriceScopeCallback(this));
    }

    public final void updateVoicePrice(int voicePrice) {
        // The price is wrapped in an UpdateVoicePriceRequest as given; it is not checked against
        // the loaded range here.
        model.sapi.updateVoicePrice(new UpdateVoicePriceRequest(voicePrice))
                .compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new VoicePriceRefreshCallback(this));
    }
}
