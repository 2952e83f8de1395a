/*
 * Declares MVP roles whose view shows a UserDetailResponse, shows or hides loading, and shows an
 * error string; model and presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.UserDetailResponse;

public interface UserDetailEditContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showUserDetail(UserDetailResponse userDetailBean);
        void hideLoading();
        void showLoading();
        void showError(String s);
    }

    interface Presenter extends IPresenter {
    }
}
