/*
 * Declares MVP roles whose view receives a PointRecordResponse with a boolean flag, an error
 * string, or a call to hide loading. Model and presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.PointRecordResponse;

public interface PointRecordContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showPointRecords(PointRecordResponse pointRecordResponse, boolean load);

        void showError(String s);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
