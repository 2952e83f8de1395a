/*
 * Declares MVP roles whose view shows a list of MomentBean with a boolean flag and is told of a
 * page change as an int. It also shows error and toast text and hides loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MomentBean;

import java.util.List;

public interface UserMomentContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showError(String s);
        void showToast(String s);
        void onPageChange(int page);
        void showMoments(List<MomentBean> simpleMomentBeans, boolean b);
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
