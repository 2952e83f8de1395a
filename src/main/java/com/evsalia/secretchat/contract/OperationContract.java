/*
 * Declares MVP roles for an operation; only the view adds members, covering error and warning
 * texts, loading toggles and finishing a refresh, with no data method.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

/**
 * MVP的Operation模块接口
 */
public interface OperationContract {
    interface OperationModel extends IModel {
    }

    interface OperationView extends IView {

        void showError(String error);

        void showWarning(String warning);


        void showLoading();

        void hideLoading();

        void finishRefresh();
    }

    interface OperationPresenter extends IPresenter {
    }
}
