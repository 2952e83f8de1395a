/*
 * Declares MVP roles whose view is given a MyPointsResponse without any flag, an error string, or
 * a call to hide loading; model and presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MyPointsResponse;

public interface MyPointsContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showPoints(MyPointsResponse myPointsResponse);

        void showError(String s);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
