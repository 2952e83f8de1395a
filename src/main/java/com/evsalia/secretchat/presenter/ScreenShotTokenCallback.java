/*
 * Starts the screenshot upload once ScreenShotReportPresenter has an OSS token. Loading is shown
 * on subscription and token failures go to reportError. A token clears the presenter's collected
 * keys and passes a fresh copy of the media list to uploadScreenShots.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.request.ReportRequest;
import com.evsalia.secretchat.bean.response.OssToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public final class ScreenShotTokenCallback extends BaseObserver<OssToken> {
    final ScreenShotReportPresenter presenter;
    final List medias;
    final ReportRequest report;

    public ScreenShotTokenCallback(ScreenShotReportPresenter presenter, List medias, ReportRequest report) {
        this.presenter = presenter;
        this.medias = medias;
        this.report = report;
    }

    public void onNext(OssToken ossToken) {
        presenter.screenShot.clear();
        // uploadScreenShots removes items as it goes, so working on a new list leaves the caller's
        // list unchanged.
        List beans = new ArrayList();
        beans.addAll(this.medias);
        presenter.uploadScreenShots(this.report, ossToken, beans);
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().showLoading();
    }

    public void onFailure(ApiException e) {
        presenter.getView().reportError(e.message);
    }
}
