/*
 * Handles the result of a gift-send request. On failure it dismisses DialogHolder's dialog and
 * shows the error message; on success it dismisses the dialog, shows a success toast, deducts the
 * gift's coins through CallManager and asks ImRemote to post the gift as a chat message to uid.
 * The gift, the target uid and the ImRemote are fixed when the observer is built.
 */
package com.evsalia.secretchat.remote;

import android.content.Context;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.DialogHolder;
import com.evsalia.secretchat.message.content.GiftMessage;

import io.reactivex.disposables.Disposable;

public final class GiftSendCallback extends BaseObserver {

    final ImRemote remote;
    final Context context;
    final GiftListResponse response;
    final String uid;

    public GiftSendCallback(ImRemote remote, Context context, GiftListResponse response, String uid) {
        this.remote = remote;
        this.context = context;
        this.response = response;
        this.uid = uid;
    }

    @Override
    public final void onFailure(ApiException e) {
        if (context != null) {
            DialogHolder.dismiss();
            ToastUtil.show(context, e.message);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // Only the UI steps depend on context; coin deduction and the chat message below still run
        // when context is null.
        if (context != null) {
            DialogHolder.dismiss();
            ToastUtil.show(context, context.getString(R.string.givegift_succ));
        }
        CallManager.getInstance().deductCoins(response.getCoins());
        remote.sendGiftMessage(uid, null, null, new GiftMessage(response));
    }

    /**
     * The disposable is not stored, so this observer has no way to cancel the request.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {

    }
}
