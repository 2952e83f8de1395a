/*
 * Declares MVP roles for withdrawal records; only the view adds members, receiving a
 * WithdrawRecordResponse with an isMore flag, an error text, and a call to finish refreshing.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.WithdrawRecordResponse;

/**
 * MVP的WithdrawRecord模块接口
 */
public interface WithdrawRecordContract {
    interface WithdrawRecordModel extends IModel {
    }

    interface WithdrawRecordView extends IView {

        void showWithdrawRecords(WithdrawRecordResponse withdrawRecordList, boolean isMore);
        void showError(String error);
        void finishRefresh();


    }

    interface WithdrawRecordPresenter extends IPresenter {
    }
}
