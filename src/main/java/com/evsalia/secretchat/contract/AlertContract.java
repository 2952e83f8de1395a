/*
 * Declares MVP model, view and presenter roles for alerts; only the view adds members, for errors
 * and a loading indicator.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface AlertContract {
    interface AlertModel extends IModel {
    }

    interface AlertView extends IView {

        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface AlertPresenter extends IPresenter {
    }
}
