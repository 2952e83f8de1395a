/*
 * Handles the order request for an Alipay payment. Subscribing shows loading and an error shows
 * its message. On success, loading is hidden and the result's AlipayType selects one of three
 * paths: the in-app SDK, the Aibei flow, or showing the H5 detail as a warning.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.request.AlipayResult;
import com.evsalia.secretchat.contract.AlipayContract.AlipayView;

import io.reactivex.disposables.Disposable;

public final class AlipayOrderObserver extends BaseObserver {
    final PayPresenter presenter;

    @Override
    public final void onError(ApiException e) {
        ((AlipayView) presenter.getView()).showError(e.message);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        ((AlipayView) presenter.getView()).showLoading();
    }

    @Override
    public final void onNext(Object obj) {
        // The base observer passes an untyped Object, so the cast assumes the request emits an
        // AlipayResult.
        AlipayResult alipayResult = (AlipayResult) obj;
        ((AlipayView) presenter.getView()).hideLoading();
        switch (alipayResult.getAlipayType()) {
            case ALIPAY_APP:
                PayPresenter.startAlipay(presenter, alipayResult.getPayDetail());
                return;
            case ALIPAY_AIBEI:
                PayPresenter.startAibeiPay(presenter, alipayResult);
                return;
            case ALIPAY_H5:
                ((AlipayView) presenter.getView()).showWarning(alipayResult.getPayDetail());
                return;
            // Any other type ends the request with loading hidden and nothing launched.
            default:
                return;
        }
    }

    public AlipayOrderObserver(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }
}
