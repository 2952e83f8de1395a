/*
 * Loads the gifts for a dating detail page. It hides loading at subscribe time and shows a warning
 * on error. On success it preselects the first gift, stores the list on DatingDetailPresenter and
 * shows it.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.evsalia.secretchat.bean.response.GiftListResponse;

import java.util.List;

public final class DatingGiftListObserver extends com.comm.lib.rx.observer.BaseObserver {
    final DatingDetailPresenter presenter;

    public DatingGiftListObserver(DatingDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object responseData) {
        // The cast assumes the request emits a List of GiftListResponse, and a null list is still
        // stored and shown.
        List<GiftListResponse> responses = (List<GiftListResponse>) responseData;
        // preselect the first gift
        if (responses != null && responses.size() > 0) {
            responses.get(0).setSelected(true);
        }
        // gifts keeps the same list objects, so the selected flag set above is visible through
        // presenter.gifts.
        this.presenter.gifts = responses;
        this.presenter.getView().showGifts(responses);
    }

    @Override
    public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
        this.presenter.getView().showWarning(errMsg.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Hides loading at subscribe time rather than after the result arrives.
        this.presenter.getView().hideLoading();
    }
}
