/*
 * Declares MVP roles whose view shows a WxConfigResponse and a UserInfoBean. It gets an updated
 * UserInfoBean through a separate callback, and shows error and toast text and loading state;
 * model and presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.bean.response.WxConfigResponse;

public interface WxBindContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showWxConfig(WxConfigResponse wxConfigResponse);
        void showError(String s);
        void showToast(String s);
        void showUserInfo(UserInfoBean userInfoBean);
        void onUserUpdated(UserInfoBean userInfoBean);
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
