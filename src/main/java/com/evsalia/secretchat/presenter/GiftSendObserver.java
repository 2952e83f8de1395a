/*
 * Completes a gift send started by GiftPresenter. On success it deducts the gift's coins locally,
 * sends the IM gift message to the recipient and ends the view's refresh. On failure it shows a
 * warning.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.evsalia.secretchat.bean.response.AppointmentUser;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.remote.ImRemote;

/**
 * Holds the recipient and the chosen gift so that onNext can send the gift message to that user.
 */
public final class GiftSendObserver extends com.comm.lib.rx.observer.BaseObserver {
    final AppointmentUser user;
    final GiftPresenter presenter;
    final GiftListResponse response;

    public GiftSendObserver(GiftPresenter presenter,AppointmentUser user,GiftListResponse response) {
        super();
        this.presenter = presenter;
        this.user = user;
        this.response = response;
    }

    @Override
    public final void onError(com.comm.lib.rx.observer.ApiException error) {
        this.presenter.getView().showWarning(error.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // onSubscribe hides the loading indicator when the subscription is made.
        this.presenter.getView().hideLoading();
    }

    @Override
    public final void onNext(java.lang.Object data) {
        // The reply itself is not read; success alone triggers the deduction, which happens before
        // the message is sent.
        CallManager.getInstance().deductCoins(this.response.getCoins());
        ImRemote.Holder.getInstance().sendGiftMessage(this.user.getId(), this.user.getNickName(), this.user.getAvatar(), new GiftMessage(this.response));
        this.presenter.getView().finishRefresh();
    }
}
