/*
 * Passes the daily check-in detail for CheckInPresenter to the view: loading is hidden as soon as
 * the request is subscribed, the detail goes to showCheckInDetail, and a failure's message goes to
 * showError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.DailyCheckInDetailResponse;

import io.reactivex.disposables.Disposable;

public final class CheckInDetailCallback extends BaseObserver<DailyCheckInDetailResponse> {
    final CheckInPresenter presenter;

    public CheckInDetailCallback(CheckInPresenter checkInPresenter) {
        this.presenter = checkInPresenter;
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().hideLoading();
    }

    public void onNext(DailyCheckInDetailResponse detail) {
        presenter.getView().showCheckInDetail(detail);
    }

    public void onFailure(ApiException error) {
        presenter.getView().showError(error.message);
    }
}
