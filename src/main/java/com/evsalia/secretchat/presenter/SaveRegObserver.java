/*
 * Completes registration once the server returns the new user. It logs that user in, starts the
 * avatar upload from the source that fits the login port, then shows the user info. Loading is
 * shown when the save starts, and errors appear as a toast.
 */
package com.evsalia.secretchat.presenter;

import android.text.TextUtils;

import com.comm.lib.app.BaseHolder;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.util.FileUtils;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.im.FileDownloader;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.remote.AvatarUploader;
import com.evsalia.secretchat.remote.AvatarDownloadListener;

import io.reactivex.disposables.Disposable;

import java.io.File;

public final class SaveRegObserver extends BaseObserver<UserInfoBean> {
    final String port;
    final File avatarfile;
    final RegisterPresenter registerPresenter;
    final String avatarUrl;

    public SaveRegObserver(RegisterPresenter registerPresenter, String port, String avatarUrl, File avatarfile) {
        this.registerPresenter = registerPresenter;
        this.port = port;
        this.avatarUrl = avatarUrl;
        this.avatarfile = avatarfile;
    }

    @Override
    public final void onStart(Disposable disposable) {
        this.registerPresenter.getView().showLoading();
    }

    @Override
    public final void onSuccess(UserInfoBean user) {
        // Login comes before the avatar work and the view update, so both run with the new user
        // already set in UserManager.
        UserManager.getInstance().login(user);
        AvatarUploader avatarUploader = AvatarUploader.AvatarUploaderHolder.getInstance();
        // WeChat logins fetch the remote avatar first; other logins upload the local file
        if ("wechat".equals(port)) {
            // A WeChat login without an avatar URL uploads nothing. A null port does not equal
            // "wechat" and takes the local-file branch.
            if (!TextUtils.isEmpty(avatarUrl)) {
                // The downloaded avatar is saved under a fresh file name in app storage.
                // AvatarDownloadListener is given the uploader and that cache file.
                File avatarCache = new File(FileUtils.getStorageDir(BaseHolder.application).getAbsolutePath()
                        + File.separator + FileUtils.newFileName());
                FileDownloader.FileDownloaderHolder.getInstance()
                        .download(AvatarUploader.toZeroFramePath(avatarUrl), avatarCache, new AvatarDownloadListener(avatarUploader, avatarCache));
            }
        } else {
            avatarUploader.uploadAvatar(avatarfile);
        }
        this.registerPresenter.getView().showUserInfo(user);
    }

    @Override
    public final void onError(ApiException e) {
        this.registerPresenter.getView().showToast(e.message);
    }
}
