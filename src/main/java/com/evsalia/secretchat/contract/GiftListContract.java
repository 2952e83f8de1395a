/*
 * Declares MVP roles for gifts; the model returns a GiftListResponse for an int type, and the view
 * gets gifts as a nested list through showGiftTabs, plus error, warning, loading and refresh
 * calls.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.GiftListResponse;

import java.util.List;

public interface GiftListContract {
    interface GiftListModel extends IModel {
        GiftListResponse getSelectedGift(int type);
    }

    interface GiftListView extends IView {

        void showError(String error);

        void showWarning(String warning);

        void showGiftTabs(List<List<GiftListResponse>> giftTabs);


        void showLoading();

        void hideLoading();

        void finishRefresh();
    }

    interface GiftListPresenter extends IPresenter {
    }
}
