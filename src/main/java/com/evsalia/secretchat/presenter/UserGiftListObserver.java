/*
 * Loads the gift list into UserGiftPresenter.gifts and the view. showEmpty runs when the request
 * starts, and a failure only shows a toast.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.GiftListResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class UserGiftListObserver extends BaseObserver<List<GiftListResponse>> {
    final UserGiftPresenter userGiftPresenter;

    public UserGiftListObserver(UserGiftPresenter userGiftPresenter) {
        this.userGiftPresenter = userGiftPresenter;
    }

    @Override
    public final void onStart(Disposable disposable) {
        this.userGiftPresenter.getView().showEmpty();
    }

    @Override
    public final void onSuccess(List<GiftListResponse> data) {
        // The list is stored before the view sees it, so gifts already matches the shown list when
        // showGifts runs.
        this.userGiftPresenter.gifts = data;
        this.userGiftPresenter.getView().showGifts(data);
    }

    @Override
    public final void onError(ApiException e) {
        this.userGiftPresenter.getView().showToast(e.message);
    }
}
