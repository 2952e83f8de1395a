/*
 * Declares MVP roles for daily check-in, and only the view adds members. It gets the check-in
 * detail as a DailyCheckInDetailResponse and the result of checking in as a CheckInResponse, plus
 * error and hide-loading calls.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.CheckInResponse;
import com.evsalia.secretchat.bean.response.DailyCheckInDetailResponse;

public interface DailyCheckInContract {
    interface DailyCheckInModel extends IModel {
    }

    interface DailyCheckInView extends IView {
        void showCheckInDetail(DailyCheckInDetailResponse dailyCheckInDetail);

        void showError(String error);

        void hideLoading();

        /**
         * Today's check-in reward.
         */
        void showCheckIn(CheckInResponse checkIn);
    }

    interface DailyCheckInPresenter extends IPresenter {
    }
}
