/*
 * Declares MVP roles for a dating list; the model declares loading with a DatingRequest and a
 * refresh flag, and the view shows a List of DatingBean with an isMore flag, error and warning
 * texts, and a selected tab index.
 */
package com.evsalia.secretchat.contract;

import com.evsalia.secretchat.bean.request.DatingRequest;
import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.DatingBean;

import java.util.List;

public interface DatingListContract {
    interface DatingListModel extends IModel {
        void loadDatingList(DatingRequest request, boolean refresh);
    }

    interface DatingListView extends IView {

        void showDatingList(List<DatingBean> datingBeans, boolean isMore);

        void showError(String error);

        void showWarning(String warning);

        /**
         * 列表选中指定位置操作
         */
        void selectTab(int index);

        void hideLoading();

        void finishRefresh();
    }

    interface DatingListPresenter extends IPresenter {
    }
}
