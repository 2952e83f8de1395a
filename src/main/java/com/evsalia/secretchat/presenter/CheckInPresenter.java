package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.DailyCheckInContract;
import com.evsalia.secretchat.remote.InviteRemote2;

/**
 * Presenter for the daily check-in screen. The model it creates is an InviteRemote2.
 */
public final class CheckInPresenter extends BasePresenter<DailyCheckInContract.DailyCheckInView, InviteRemote2>
        implements DailyCheckInContract.DailyCheckInPresenter {
    @Override
    public final InviteRemote2 createModel() {
        return new InviteRemote2();
    }
}
