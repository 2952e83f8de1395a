/*
 * Declares MVP roles whose view shows one MomentBean and a PraiseBean, and gets an updated
 * MomentBean through a separate callback. It also has four message kinds (toast, error, warning,
 * info), loading and empty states, and closing the page.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MomentBean;
import com.evsalia.secretchat.bean.response.PraiseBean;

public interface MomentDetailContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showMoment(MomentBean detailBean);
        void showPraise(PraiseBean praiseBean);
        void onMomentUpdated(MomentBean bean);
        void showToast(String s);
        void showError(String s);
        void showWarning(String s);
        void showInfo(String s);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void finishPage();
    }

    interface Presenter extends IPresenter {
    }
}
