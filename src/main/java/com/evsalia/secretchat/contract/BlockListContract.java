/*
 * Declares MVP roles for a list of blocked users; only the view adds members, receiving a List of
 * BlockUserResponse with an isMore flag, error and warning texts, a page index to select, and
 * loading toggles.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.BlockUserResponse;

import java.util.List;

public interface BlockListContract {
    interface BlockListModel extends IModel {
    }

    interface BlockListView extends IView {

        void showBlockedUsers(List<BlockUserResponse> users, boolean isMore);

        void showError(String error);

        void showWarning(String warning);

        void selectPage(int page);

        void showLoading();

        void hideLoading();
    }

    interface BlockListPresenter extends IPresenter {
    }
}
