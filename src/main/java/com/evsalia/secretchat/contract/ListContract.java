/*
 * Declares generic list MVP roles; the view carries no data method, only error and warning texts
 * and calls for loading, finishing refresh and retrying.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

/**
 * MVP的列表模块接口
 */
public interface ListContract {
    interface ListModel extends IModel {
    }

    interface ListView extends IView {

        void showError(String error);

        void showWarning(String warning);


        void showLoading();

        void hideLoading();

        void finishRefresh();

        void onRetry();


    }

    interface ListPresenter extends IPresenter {
    }
}
