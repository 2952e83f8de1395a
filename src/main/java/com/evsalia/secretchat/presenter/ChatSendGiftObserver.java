/*
 * Completes a chat gift purchase. Subscribing shows loading, an error shows its message, and
 * success deducts the gift's coins locally, sends a GiftMessage to uid, then hides loading.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.message.content.GiftMessage;
import com.evsalia.secretchat.remote.ImRemote;

import io.reactivex.disposables.Disposable;

public final class ChatSendGiftObserver extends BaseObserver {
    final ChatPresenter presenter;
    final GiftListResponse giftItem;
    final String uid;

    @Override
    public final void onError(ApiException e) {
        presenter.getView().showError(e.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        presenter.getView().showLoading();
    }

    @Override
    public final void onNext(Object obj) {
        // Deducts only after the server call succeeds, so a failed request leaves the local
        // balance as it was.
        CallManager.getInstance().deductCoins(giftItem.getCoins());
        // Only the uid is known here, so null is passed for the nickname and the avatar.
        ImRemote.Holder.getInstance().sendGiftMessage(uid, null, null, new GiftMessage(giftItem));
        // On error nothing hides loading; only this success path does.
        presenter.getView().hideLoading();
    }

    public ChatSendGiftObserver(final ChatPresenter chatPresenter, final GiftListResponse gift, final String uid) {
        this.presenter = chatPresenter;
        this.giftItem = gift;
        this.uid = uid;
    }
}
