/*
 * Runs the second stage of an avatar change, after the OSS token request answers. It uploads the
 * chosen file under a key built from the current user's id and the file name. Only after the
 * upload succeeds does it put the avatar path into the request and hand the request back to
 * ProfileEditPresenter.changeProfile. The presenter, file and request are captured at construction
 * and shared with the nested upload callback. A failed token request or a failed upload ends in a
 * toast, and no profile change is sent.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.evsalia.secretchat.bean.request.ChangeProfileRequest;
import com.evsalia.secretchat.bean.response.OssToken;
import com.evsalia.secretchat.im.OssUploader;
import com.evsalia.secretchat.im.UserManager;

import io.reactivex.disposables.Disposable;

import java.io.File;

public final class AvatarUploadObserver extends BaseObserver {
    final ProfileEditPresenter presenter;
    final File file;
    final ChangeProfileRequest request;

    public AvatarUploadObserver(ProfileEditPresenter presenter, File file,
            ChangeProfileRequest request) {
        this.presenter = presenter;
        this.file = file;
        this.request = request;
    }

    @Override
    public void onSubscribe(Disposable b) {
        presenter.getView().showLoading();
    }

    @Override
    public void onNext(Object o) {
        OssToken ossToken = (OssToken) o;
        // For user id 7 and file a.jpg, fileName is 7/a.jpg and the key below becomes
        // user/7/a.jpg.
        final String fileName =
                UserManager.getInstance().userInfo.getId() + "/" + file.getName();
        // Uploaded under "user/", while the profile stores the path without that prefix
        String key = "user/" + fileName;
        // The view is cast to Context for the uploader, so the view must be an Android Context.
        OssUploader.upload((Context) presenter.getView(), ossToken, file, key,
                new OSSCompletedCallback() {
                    @Override
                    public void onSuccess(OSSRequest ossRequest, OSSResult result) {
                        // The request is changed and sent only here, so a failed upload never
                        // reaches changeProfile.
                        request.setAvatar(fileName);
                        presenter.changeProfile(request);
                    }

                    @Override
                    public void onFailure(OSSRequest ossRequest, ClientException clientException,
                            ServiceException serviceException) {
                        // A service error message wins over a client error message, and with
                        // neither set the toast gets null.
                        presenter.getView().showToast(serviceException != null
                                ? serviceException.getMessage()
                                : (clientException != null ? clientException.getMessage() : null));
                    }
                });
    }

    @Override
    public void onFailure(ApiException error) {
        presenter.getView().showToast(error.message);
    }
}
