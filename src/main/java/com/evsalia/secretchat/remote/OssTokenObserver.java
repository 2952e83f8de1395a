package com.evsalia.secretchat.remote;

import io.reactivex.disposables.Disposable;

import com.comm.lib.app.AppManager;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.bean.response.OssToken;
import com.evsalia.secretchat.im.OssUploader;

import java.io.File;

final class OssTokenObserver extends BaseObserver {

    final AvatarUploader uploader;

    final File file;

    OssTokenObserver(AvatarUploader uploader, File file) {
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public final void onSuccess(Object data) {
        // The data is cast to OssToken, so any other type throws ClassCastException here.
        OssToken token = (OssToken) data;
        String path = String.format("regAvatar/%s", file.getName());

        //上传到 user/ 目录下
        String object = "user/" + path;
        OssUploader.upload(AppManager.getInstance().getContext(), token, file, object, new OssUploadCallback(this, path));

    }

    @Override
    public final void onError(ApiException error) {
        com.orhanobut.logger.Logger.e(error.message);
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }
}
