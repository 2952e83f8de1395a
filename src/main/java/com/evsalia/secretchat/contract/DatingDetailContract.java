/*
 * Declares MVP roles for a dating detail page; unlike most contracts here, the model declares a
 * method, loading the detail for an aid string. The view shows a DatingDetailBean and gifts, four
 * kinds of message, and loading, refresh, retry and close calls.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.DatingDetailBean;
import com.evsalia.secretchat.bean.response.GiftListResponse;

import java.util.List;

public interface DatingDetailContract {
    interface DatingDetailModel extends IModel {
        void loadDatingDetail(String aid);
    }

    interface DatingDetailView extends IView {

        void showDatingDetail(DatingDetailBean datingDetail);

        void showError(String error);

        void showWarning(String warning);

        void showInfo(String info);

        void showSuccess(String msg);

        /**
         * Takes a boxed Boolean, so a null state can be passed as well as true or false.
         */
        void updateFollowState(Boolean state);

        void showGifts(List<GiftListResponse> gifts);

        void showLoading();

        void hideLoading();

        void finishRefresh();

        void onRetry();

        void closePage();
    }

    interface DatingDetailPresenter extends IPresenter {
    }
}
