package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.DatingThemeDetailBean;

public interface DatingThemeDetailContract {
    interface DatingThemeModel extends IModel {
        void loadThemeDetail(String tid);
    }

    interface DatingThemeView extends IView {

        /**
         * The theme detail arrives whole; this view declares hideLoading but neither showLoading
         * nor a refresh callback.
         */
        void showThemeDetail(DatingThemeDetailBean detailBean);

        void showError(String error);

        void hideLoading();
    }

    interface DatingThemePresenter extends IPresenter {
    }
}
