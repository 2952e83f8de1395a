/*
 * Declares MVP roles whose view shows a toast, updates a count and hides loading; the count is a
 * boxed Integer, so null can be passed.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface SettingContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showToast(String message);
        void updateCount(Integer count);
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
