/*
 * Declares MVP roles whose view receives GiftListResponse items as a nested list of lists, plus
 * error and toast messages, loading changes and an empty state. Model and presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.GiftListResponse;

import java.util.List;

public interface GiftContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showError(String s);
        void showToast(String s);
        void showLoading();
        void hideLoading();
        void showGiftTabs(List<List<GiftListResponse>> tabsList);
        void showEmpty();
    }

    interface Presenter extends IPresenter {
    }
}
