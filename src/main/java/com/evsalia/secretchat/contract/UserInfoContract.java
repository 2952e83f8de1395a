/*
 * Declares MVP roles whose view reports validation errors separately for name, avatar and age, and
 * shows a UserInfoBean. It hears of field changes as key and value strings, opens date and area
 * pickers, and shows toasts and loading state.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.UserInfoBean;

public interface UserInfoContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showToast(String s);
        void showNameError(String s);
        void showAvatarError(String s);
        void showAgeError(String s);
        void showUserInfo(UserInfoBean simpleUserInfoBean);
        void onFieldChanged(String key, String value);
        void showLoading();
        void hideLoading();
        void showDatePicker();
        void showAreaPicker();
    }

    interface Presenter extends IPresenter {
    }
}
