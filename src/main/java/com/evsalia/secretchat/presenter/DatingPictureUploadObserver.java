/*
 * Takes the OSS token requested by uploadPicture, uploads the picked file into the current user's
 * folder and gives the stored key to the view. Loading is shown when the token request starts. A
 * failed token request or a failed upload ends in showError, and a successful upload ends in
 * showToast.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.OssToken;
import com.evsalia.secretchat.im.OssUploader;
import com.evsalia.secretchat.im.UserManager;

import io.reactivex.disposables.Disposable;

import java.io.File;

public final class DatingPictureUploadObserver extends BaseObserver<OssToken> {
    final File file;
    final AvatarUploadPresenter avatarUploadPresenter;

    public DatingPictureUploadObserver(AvatarUploadPresenter avatarUploadPresenter, File file) {
        this.avatarUploadPresenter = avatarUploadPresenter;
        this.file = file;
    }

    @Override
    public final void onStart(Disposable disposable) {
        this.avatarUploadPresenter.getView().showLoading();
    }

    @Override
    public final void onSuccess(OssToken data) {
        final String key = UserManager.getInstance().userInfo.getId() + "/" + this.file.getName();
        // The object is stored at "user/" plus the key, but only the key, without that prefix, is
        // passed to the view.
        OssUploader.upload((Context) this.avatarUploadPresenter.getView(), data, this.file, "user/" + key, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                DatingPictureUploadObserver.this.avatarUploadPresenter.getView().showToast(key);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                // local failures only carry a client exception
                DatingPictureUploadObserver.this.avatarUploadPresenter.getView().showError(
                        serviceException != null ? serviceException.getMessage() : clientException.getMessage());
            }
        });
    }

    @Override
    public final void onError(ApiException e) {
        this.avatarUploadPresenter.getView().showError(e.message);
    }
}
