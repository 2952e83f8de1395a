/*
 * Declares MVP roles whose view receives a CoinRecordResponse with a boolean flag, an error
 * string, or a call to hide loading. Model and presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.CoinRecordResponse;

public interface CoinRecordContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showCoinRecords(CoinRecordResponse coinRecordResponse, boolean load);

        void showError(String s);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
