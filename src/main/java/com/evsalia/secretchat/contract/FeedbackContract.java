/*
 * Declares MVP roles whose only methods are on the view: a toast message, and showing or hiding a
 * loading state.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface FeedbackContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showToast(String s);
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
