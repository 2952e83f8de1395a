/*
 * Declares MVP roles whose view is given a MyGiftsResponse without any flag, an error string, or a
 * call to hide loading; model and presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MyGiftsResponse;

public interface MyGiftsContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showGifts(MyGiftsResponse myGiftsResponse);

        void showError(String s);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
