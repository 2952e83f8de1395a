/*
 * Declares MVP roles for payment status; only the view adds members: one error text and showing or
 * hiding loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface PayStatusContract {
    interface PayStatusModel extends IModel {
    }

    interface PayStatusView extends IView {
        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface PayStatusPresenter extends IPresenter {
    }
}
