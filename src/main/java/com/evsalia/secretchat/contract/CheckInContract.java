/*
 * Declares MVP roles whose view receives a CheckInResponse, an UpdateBean or an error string.
 * Model and presenter add nothing to their base interfaces, so all behaviour lives in
 * implementations.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.CheckInResponse;
import com.evsalia.secretchat.bean.response.UpdateBean;

public interface CheckInContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showCheckIn(CheckInResponse newCheckInBean);
        void showUpdate(UpdateBean updateBean);
        void showError(String s);
    }

    interface Presenter extends IPresenter {
    }
}
