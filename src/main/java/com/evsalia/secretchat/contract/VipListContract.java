/*
 * Declares MVP roles for a VIP list; only the view adds members, showing a ListVipsResponse, an
 * error text, and hiding loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.ListVipsResponse;

public interface VipListContract {
    interface VipListModel extends IModel {
    }

    interface VipListView extends IView {
        void showVips(ListVipsResponse vipsResponse);
        void showError(String error);
        void hideLoading();
    }

    interface VipListPresenter extends IPresenter {
    }
}
