/*
 * Declares MVP roles whose view shows a UserInfoBean or an error string; model and presenter
 * declare nothing beyond their base interfaces.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.UserInfoBean;

public interface ProfileContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showError(String s);
        void showUserInfo(UserInfoBean bean);
    }

    interface Presenter extends IPresenter {
    }
}
