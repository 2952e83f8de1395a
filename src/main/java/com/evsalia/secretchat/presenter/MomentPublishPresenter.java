/*
 * Publishes a moment by uploading its chosen images to OSS one at a time and then sending the
 * publish request with their keys. publish asks the model for an OSS token.
 * MomentPublishTokenObserver then clears screenShot, copies the media list and starts
 * uploadImagesThenPublish, which calls itself from the upload callbacks once for each list entry.
 * screenShot is the state shared across those steps, and the publish request is sent only after
 * the list is empty.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.emums.MediaType;
import com.evsalia.secretchat.bean.request.MediaChoseBean;
import com.evsalia.secretchat.bean.request.PublishMomentRequest;
import com.evsalia.secretchat.bean.response.Media;
import com.evsalia.secretchat.bean.response.OssToken;
import com.evsalia.secretchat.contract.BlacklistContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.im.OssUploader;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.remote.MomentPublishRemote;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects uploaded media keys in upload order across the recursive chain.
 * MomentPublishTokenObserver clears it before each publish.
 */
public final class MomentPublishPresenter extends BasePresenter<BlacklistContract.View2, MomentPublishRemote> implements BlacklistContract.Presenter {
    List<Media> screenShot = new ArrayList();

    @Override
    public final MomentPublishRemote createModel() {
        return new MomentPublishRemote();
    }

    /**
     * Publishes the moment with the chosen images: a fresh OSS token (MomentPublishTokenObserver), the
     * uploads one by one, then publishMoment (MomentPublishObserver).
     */
    public final void publish(List<MediaChoseBean> mediaList, PublishMomentRequest request) {
        this.model.getOssToken().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new MomentPublishTokenObserver(this, mediaList, request));
    }

    /**
     * Consumes mediaList from the front. On each call it either publishes (empty list), drops an
     * add-tag entry, or uploads the first image and calls itself again from the success callback.
     * For [a.jpg, add tag] it uploads a.jpg, drops the tag, then publishes with one Media. The
     * list it changes is the copy made by MomentPublishTokenObserver, so the caller's list keeps
     * its items.
     */
    final void uploadImagesThenPublish(final PublishMomentRequest request, final OssToken token, final List<MediaChoseBean> mediaList) {
        if (mediaList.size() == 0) {
            request.setMedias(this.screenShot);
            // The publish call uses a SAPI instance from ApiClient, not this presenter's model,
            // and MomentPublishObserver handles its result.
            ApiClient.ApiClientHolder.getInstance().create(SAPI.class).publishMoment(request).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView())).subscribe(new MomentPublishObserver(this));
        } else {
            if (mediaList.get(0).isAddTag()) {
                mediaList.remove(0);
                this.uploadImagesThenPublish(request, token, mediaList);
                return;
            }

            File file = new File(mediaList.get(0).getImagePath());
            final String key = UserManager.getInstance().userInfo.getId() + "/" + file.getName();
            OssUploader.upload((Context) this.getView(), token, file, "user/" + key, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest ossRequest, OSSResult result) {
                    // Adding the key before the next call keeps screenShot in the same order as
                    // the chosen images. The stored key has no "user/" prefix.
                    MomentPublishPresenter.this.screenShot.add(new Media(key, MediaType.IMAGE));
                    mediaList.remove(0);
                    MomentPublishPresenter.this.uploadImagesThenPublish(request, token, mediaList);
                }

                // A failed upload ends the chain here: the remaining images are not uploaded and
                // no publish request is sent.
                @Override
                public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
                    // local failures only carry a client exception
                    MomentPublishPresenter.this.getView().showError(
                            serviceException != null ? serviceException.getMessage() : clientException.getMessage());
                }
            });
        }

    }
}
