/*
 * Declares MVP roles whose view shows a list of MomentBean with a boolean flag and handles praise
 * per TextView. It can put a PraiseBean or a count string into a given TextView, or reset it, and
 * it is told of a praise count by int id.
 */
package com.evsalia.secretchat.contract;

import android.widget.TextView;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MomentBean;
import com.evsalia.secretchat.bean.response.PraiseBean;

import java.util.List;

public interface MomentContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showPraise(TextView tvPraiseCount, PraiseBean praiseBean);
        void showPraiseCount(TextView tvPraiseCount, String s);
        void onPraiseCount(int id);
        void showError(String s);
        void showToast(String s);
        void showMoments(List<MomentBean> simpleMomentBeans, boolean load);
        void resetPraiseView(TextView tvPraiseCount);
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
