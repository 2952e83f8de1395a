package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MyFollowResponse;

public interface FollowContract {
    interface FollowListModel extends IModel {
    }

    interface FollowListView extends IView {

        /**
         * Follows arrive with isMore in one call; finishRefresh is declared, but hideLoading is
         * not.
         */
        void showFollowList(MyFollowResponse follows, boolean isMore);
        void showError(String error);
        void finishRefresh();
    }

    interface FollowListPresenter extends IPresenter {
    }
}
