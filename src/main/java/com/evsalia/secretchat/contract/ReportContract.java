/*
 * Declares MVP roles whose only methods are on the view: a toast message, showing or hiding
 * loading, and closing the page.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface ReportContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showToast(String s);

        void showLoading();

        void hideLoading();

        void finishPage();
    }

    interface Presenter extends IPresenter {
    }
}
