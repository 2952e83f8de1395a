/*
 * Declares MVP roles whose view gets an error string or a list of MeetModelBean; model and
 * presenter add nothing to their base interfaces.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MeetModelBean;

import java.util.List;

public interface MeetContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showError(String s);
        void showMeetModels(List<MeetModelBean> meetingTypeList);
    }

    interface Presenter extends IPresenter {
    }
}
