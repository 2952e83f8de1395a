/*
 * Declares MVP roles for a simple action; only the view adds members: an error text and showing or
 * hiding loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface SimpleActionContract {
    interface SimpleActionModel extends IModel {
    }

    interface SimpleActionView extends IView {
        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface SimpleActionPresenter extends IPresenter {
    }
}
