package com.evsalia.secretchat.contract;

import android.view.View;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.YfListResponse;

/**
 * MVP contract for the Yf list. A failed load arrives as a message, a greeted item as its position,
 * and showEmpty is separate from showYfList.
 */
public interface YfListContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showYfList(YfListResponse yfListResponse, boolean refresh);

        void onItemClick(View view);

        void greetSuccess(int position);

        void onItemAction(View view, String action);

        void showEmpty();

        void showLoading();

        void showError(String error);
    }

    interface Presenter extends IPresenter {
    }
}
