/*
 * Declares model, view and presenter roles for an MVP screen; only the view adds methods, for an
 * error message and for showing or hiding a loading state.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface BlacklistContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showError(String msg);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
