/*
 * Sends a user report with attached screenshots. report first fetches an OSS token from the model;
 * ScreenShotTokenCallback then clears screenShot and calls uploadScreenShots with a copy of the
 * chosen media. uploadScreenShots works through that list one item at a time, calling itself again
 * from each upload's success callback and collecting the uploaded object keys in screenShot. Once
 * the list is empty it sends the report with those keys through the shared SAPI service.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.request.MediaChoseBean;
import com.evsalia.secretchat.bean.request.ReportRequest;
import com.evsalia.secretchat.bean.response.OssToken;
import com.evsalia.secretchat.contract.CommonStateContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.im.OssUploader;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.remote.NoticeRemote;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public final class ScreenShotReportPresenter extends BasePresenter<CommonStateContract.CommonStateView, NoticeRemote>
        implements CommonStateContract.CommonStatePresenter {
    /**
     * Object keys of the screenshots uploaded for the report in progress; ScreenShotTokenCallback
     * clears it before each upload run.
     */
    List<String> screenShot = new ArrayList();

    @Override
    public final NoticeRemote createModel() {
        return new NoticeRemote();
    }

    /**
     * Reports a user with screenshots: with an OSS token (ScreenShotTokenCallback) they are uploaded,
     * then the report is sent.
     */
    public final void report(ReportRequest report, List<MediaChoseBean> medias) {
        this.model.getOssToken().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new ScreenShotTokenCallback(this, medias, report));
    }

    final void uploadScreenShots(final ReportRequest report, final OssToken token, final List<MediaChoseBean> medias) {
        // An empty list ends the recursion: the report goes out with every key collected so far,
        // or with an empty list when no image was uploaded.
        if (medias.size() == 0) {
            report.setScreenShot(this.screenShot);
            ApiClient.ApiClientHolder.getInstance().create(SAPI.class).report(report).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver<Object>() {
                public void onSubscribe(Disposable d) {
                }

                public void onNext(Object result) {
                    ScreenShotReportPresenter.this.getView().reportSuccess();
                }

                public void onFailure(ApiException e) {
                    ScreenShotReportPresenter.this.getView().reportError(e.message);
                }
            });
            return;
        }
        // Items flagged by isAddTag hold no image to upload, so they are dropped before moving on.
        if (medias.get(0).isAddTag()) {
            medias.remove(0);
            uploadScreenShots(report, token, medias);
            return;
        }
        final File file = new File(medias.get(0).getImagePath());
        // The key is the user id, a slash and the file name, e.g. user 42 with shot.png gives
        // 42/shot.png; the upload path adds a user/ prefix, but the key kept for the report does
        // not.
        final String key = UserManager.Holder.getInstance().userInfo.getId() + "/" + file.getName();
        OssUploader.upload((Context) this.getView(), token, file, "user/" + key, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
                // The head item is removed only after its upload succeeds, and the next call
                // handles the new head; a failed upload stops the run before the report is sent.
                ScreenShotReportPresenter.this.screenShot.add(key);
                medias.remove(0);
                ScreenShotReportPresenter.this.uploadScreenShots(report, token, medias);
            }

            @Override
            public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
                // The service exception's message is used when present, and the client exception's
                // otherwise.
                ScreenShotReportPresenter.this.getView().reportError(serviceException != null ? serviceException.getMessage() : clientException.getMessage());
            }
        });
    }
}
