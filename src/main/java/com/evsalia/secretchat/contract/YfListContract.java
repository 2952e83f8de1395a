package com.evsalia.secretchat.contract;

import android.view.View;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.YfListResponse;

/**
 * MVP contract for the Yf list. Errors arrive as an int code rather than a message, and showEmpty
 * is separate from showYfList.
 */
public interface YfListContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showYfList(YfListResponse yfListResponse, boolean refresh);

        void onItemClick(View view);

        void showPageError(int errorCode);

        void onItemAction(View view, String action);

        void showEmpty();

        void showLoading();
    }

    interface Presenter extends IPresenter {
    }
}
