/*
 * Declares MVP roles where the presenter's loadVisitors takes no arguments. The view receives a
 * VisitorUserResponse, an error string, or a call to hide loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.VisitorUserResponse;

public interface VisitorContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showVisitors(VisitorUserResponse visitorUserResponse);

        void showError(String s);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
        void loadVisitors();
    }
}
