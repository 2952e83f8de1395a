/*
 * Receives the gift catalogue for GiftPresenter and marks the first gift selected. It stores the
 * list, split by ListUtil, in the presenter's giftGroups and shows those groups as tabs.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.comm.lib.util.ListUtil;
import com.evsalia.secretchat.bean.response.GiftListResponse;

import java.util.List;

public final class GiftGroupsObserver extends com.comm.lib.rx.observer.BaseObserver {
    final GiftPresenter presenter;

    public GiftGroupsObserver(GiftPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onNext(java.lang.Object data) {
        List list = ((List) data);
        // preselect the first gift
        if ((list != null) && (list.size() > 0)) {
            ((GiftListResponse) list.get(0)).setSelected(true);
        }
        // giftGroups is assigned before showGiftTabs, so getSelectedGift can already read the
        // groups the tabs show. A null or empty list skips the preselect but still reaches split.
        this.presenter.giftGroups = ListUtil.split(list);
        this.presenter.getView().hideLoading();
        this.presenter.getView().showGiftTabs(this.presenter.giftGroups);
    }

    @Override
    public final void onError(com.comm.lib.rx.observer.ApiException error) {
        this.presenter.getView().hideLoading();
        this.presenter.getView().showError(error.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.presenter.getView().showLoading();
    }
}
