package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.bean.response.UserInfoBean;

public interface RandomNicknameContract {

    interface UserInfoModel extends IModel {
    }

    interface UserInfoView extends IView {
        void showRandomNickName(RandomNickNameBean randomNickName);

        /**
         * Nickname errors and update errors have separate callbacks, so the view can place each
         * message apart; there is no shared showError here.
         */
        void showNickNameError(String error);

        void showUpdateError(String error);

        void showUserInfo(UserInfoBean UserInfo);

        void hideLoading();
    }

    interface UserInfoPresenter extends IPresenter {
    }
}
