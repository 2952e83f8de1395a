/*
 * Finishes sending a gift after the server accepts it. The gift's coins are deducted locally, a
 * gift message goes to the receiver over IM, and loading is hidden. On failure, loading is hidden
 * before the error is shown.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.remote.ImRemote;

import io.reactivex.disposables.Disposable;

public final class UserSendGiftObserver extends BaseObserver<Object> {
    final GiftListResponse gift;
    final String uid;
    final String name;
    final String url;
    final UserGiftPresenter userGiftPresenter;

    public UserSendGiftObserver(UserGiftPresenter userGiftPresenter, GiftListResponse gift, String uid, String name, String url) {
        this.userGiftPresenter = userGiftPresenter;
        this.gift = gift;
        this.uid = uid;
        this.name = name;
        this.url = url;
    }

    @Override
    public final void onStart(Disposable disposable) {
        this.userGiftPresenter.getView().showLoading();
    }

    @Override
    public final void onSuccess(Object ignored) {
        // The deduction and the IM message happen only after the server call succeeds, so a failed
        // send deducts no coins and sends no message.
        CallManager.getInstance().deductCoins(this.gift.getCoins());
        ImRemote.Holder.getInstance().sendGiftMessage(this.uid, this.name, this.url, new GiftMessage(this.gift));
        this.userGiftPresenter.getView().hideLoading();
    }

    @Override
    public final void onError(ApiException e) {
        this.userGiftPresenter.getView().hideLoading();
        this.userGiftPresenter.getView().showError(e.message);
    }
}
