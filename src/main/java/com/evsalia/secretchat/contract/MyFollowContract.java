/*
 * Declares MVP roles whose view is given a MyFollowResponse with a boolean flag, an error string,
 * or a call to hide loading. Model and presenter declare nothing.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MyFollowResponse;

public interface MyFollowContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showFollowList(MyFollowResponse myFollowResponse, boolean load);

        void showError(String s);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
