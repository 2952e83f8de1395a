/*
 * Starts the moment upload chain once the OSS token arrives. It shows loading when the token
 * request begins and reports token errors with showError.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.request.MediaChoseBean;
import com.evsalia.secretchat.bean.request.PublishMomentRequest;
import com.evsalia.secretchat.bean.response.OssToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class MomentPublishTokenObserver extends BaseObserver<OssToken> {
    final PublishMomentRequest request;
    final List mediaList;
    final MomentPublishPresenter momentPublishPresenter;


    public MomentPublishTokenObserver(MomentPublishPresenter momentPublishPresenter, List mediaList, PublishMomentRequest request) {
        this.momentPublishPresenter = momentPublishPresenter;
        this.mediaList = mediaList;
        this.request = request;
    }

    @Override
    public final void onStart(Disposable disposable) {
        this.momentPublishPresenter.getView().showLoading();
    }

    @Override
    public final void onSuccess(OssToken data) {
        // Clearing first drops keys left from an earlier publish attempt on the same presenter, so
        // a retry does not send them twice.
        this.momentPublishPresenter.screenShot.clear();
        // uploadImagesThenPublish removes entries as it goes, so it works on this copy and the
        // list passed to publish keeps its items.
        List<MediaChoseBean> mediaChoseBeans = new ArrayList();
        mediaChoseBeans.addAll(this.mediaList);
        this.momentPublishPresenter.uploadImagesThenPublish(this.request, data, mediaChoseBeans);
    }

    @Override
    public final void onError(ApiException e) {
        this.momentPublishPresenter.getView().showError(e.message);
    }
}
