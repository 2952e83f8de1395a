/*
 * Declares MVP model, view and presenter roles. Model and presenter add nothing; the view shows
 * toast and error text, loading and empty states, and can close its page.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface ChatContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showToast(String s);

        void showError(String s);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void finishPage();
    }

    interface Presenter extends IPresenter {
    }
}
