/*
 * Declares MVP roles for recharge records; only the view adds members, receiving a
 * RechargeRecordResponse with an isMore flag, an error text, and a call to finish refreshing.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.RechargeRecordResponse;

/**
 * MVP的RechargeRecord模块接口
 */
public interface RechargeRecordContract {
    interface RechargeRecordModel extends IModel {
    }

    interface RechargeRecordView extends IView {

        void showRechargeRecords(RechargeRecordResponse rechargeRecords, boolean isMore);
        void showError(String error);
        void finishRefresh();


    }

    interface RechargeRecordPresenter extends IPresenter {
    }
}
