/*
 * Declares MVP roles for messages; only the view adds members: error, warning and toast texts,
 * loading toggles and an end-of-refresh call, with no data-bearing method.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

/**
 * MVP的Message模块接口
 */
public interface MessageContract {
    interface MessageModel extends IModel {
    }

    interface MessageView extends IView {

        void showError(String error);

        void showWarning(String warning);

        void showToast(String msg);

        void showLoading();

        void hideLoading();

        void finishRefresh();
    }

    interface MessagePresenter extends IPresenter {
    }
}
