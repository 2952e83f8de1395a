/*
 * Loads the gift list for a chat view. It calls the view's onAvatarClick at subscribe time and
 * onUserClick with the message on error. On success it preselects the first gift, stores the list
 * on ChatPresenter and shows it anchored to the given View.
 */
package com.evsalia.secretchat.presenter;

import android.view.View;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.GiftListResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class ChatGiftListObserver extends BaseObserver {
    final ChatPresenter presenter;
    final View view;

    @Override
    public final void onSubscribe(Disposable disposable) {
        presenter.getView().onAvatarClick(view);
    }

    @Override
    public final void onNext(Object obj) {
        List<GiftListResponse> list = (List<GiftListResponse>) obj;
        // A null or empty list skips preselection but is still stored and shown.
        if (list != null && list.size() > 0) {
            list.get(0).setSelected(true);
        }
        // Stored before showing, so the presenter holds the same objects, including the selected
        // flag, that the view displays.
        presenter.giftList = list;
        presenter.getView().showGiftList(view, list);
    }

    @Override
    public final void onError(ApiException e) {
        presenter.getView().onUserClick(view, e.message);
    }

    public ChatGiftListObserver(final ChatPresenter chatPresenter, final View view) {
        this.presenter = chatPresenter;
        this.view = view;
    }
}
