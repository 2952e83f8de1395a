/*
 * Loads the daily check-in detail and performs the check-in through the SAPI service from the
 * shared ApiClient rather than through the created model. A successful check-in adds the returned
 * coins and points to the stored user, saves it, and shows the result. It then calls
 * loadCheckInDetail, so the detail is fetched again only after the reward has been applied.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.response.CheckInResponse;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.DailyCheckInContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.remote.DailyCheckInRemote;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Presenter for the daily check-in screen. The model it creates is a DailyCheckInRemote.
 */
public final class CheckInPresenter extends BasePresenter<DailyCheckInContract.DailyCheckInView, DailyCheckInRemote>
        implements DailyCheckInContract.DailyCheckInPresenter {
    @Override
    public final DailyCheckInRemote createModel() {
        return new DailyCheckInRemote();
    }

    public final void loadCheckInDetail() {
        // The view must be a LifecycleProvider so the schedulers transformer can bind the request
        // to its lifecycle; CheckInDetailCallback handles the answer.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).getSignInData()
                .compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new CheckInDetailCallback(this));
    }

    /**
     * Checks in for today; the reward goes to the stored user and the view, then the detail is loaded again.
     */
    public final void checkIn() {
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class).checkIn()
                .compose(RxTransformers.schedulers((LifecycleProvider) getView()))
                .subscribe(new BaseObserver<CheckInResponse>() {
                    @Override
                    public void onSuccess(CheckInResponse response) {
                        // The reward is added to the current totals, e.g. 10 coins plus a reward
                        // of 5 gives 15; points are added the same way.
                        UserInfoBean user = UserManager.Holder.getInstance().userInfo;
                        user.setCoins(user.getCoins() + response.getCoins());
                        user.setPoint(user.getPoints() + response.getPoints());
                        // Saving after both updates keeps the stored copy in step with the
                        // in-memory user before the view shows the reward.
                        UserManager.Holder.getInstance().saveUserToPrefs();
                        getView().showCheckIn(response);
                        // The detail is reloaded only after a success; a failure just shows the
                        // error.
                        loadCheckInDetail();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().showError(e.message);
                    }
                });
    }
}
