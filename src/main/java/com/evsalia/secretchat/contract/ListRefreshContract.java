/*
 * Declares list MVP roles with no data type; the view itself exposes onLoadMore and onRefresh
 * entry points beside warning, error and show or hide loading calls.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

/**
 * MVP的列表模块不带数据接口
 */
public interface ListRefreshContract {
    interface ListRefreshModel extends IModel {
    }

    interface ListRefreshView extends IView {

        void showWarning(String warning);

        void showError(String error);

        /**
         * 加载更多
         */
        void onLoadMore();


        /**
         * 刷新列表
         */
        void onRefresh();


        void showLoading();

        void hideLoading();

    }

    interface ListRefreshPresenter extends IPresenter {
    }
}
