/*
 * Handles the server's reply to a gift sent from the dating detail page. It holds the gift and the
 * recipient so that a success can update local coins, send the IM gift message and update the
 * view.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.evsalia.secretchat.bean.response.AppointmentUser;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.remote.ImRemote;

public final class DatingSendGiftObserver extends com.comm.lib.rx.observer.BaseObserver {
    final GiftListResponse response;
    final AppointmentUser user;
    final DatingDetailPresenter presenter;

    public DatingSendGiftObserver(DatingDetailPresenter presenter,GiftListResponse response,AppointmentUser user) {
        super();
        this.presenter = presenter;
        this.response = response;
        this.user = user;
    }

    @Override
    public final void onNext(Object responseData) {
        // The reply is expected to be a Boolean. The coins are deducted before the gift message
        // goes out, and the Boolean is then passed to updateFollowState.
        final Boolean result = (Boolean) responseData;
        CallManager.getInstance().deductCoins(this.response.getCoins());
        ImRemote.Holder.getInstance().sendGiftMessage(this
                .user.getId(), this.user.getNickName(), this.user.getAvatar(), new GiftMessage(this.response));
        this.presenter.getView().updateFollowState(result);
    }

    @Override
    public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
        this.presenter.getView().showError(errMsg.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The loading state is shown when the subscription starts.
        this.presenter.getView().showLoading();
    }
}
