/*
 * Declares MVP roles whose view receives a MyFollowResponse with a boolean flag and a follow count
 * as an int. It also gets error and toast messages and loading-state changes; model and presenter
 * add nothing.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MyFollowResponse;

public interface FollowListContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showFollowers(MyFollowResponse myFollowResponse, boolean load);

        void onFollowCount(int size);

        void showError(String s);

        void showToast(String s);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
