/*
 * Links a file download to the avatar upload. When the download completes, it uploads the file
 * given to the constructor, not the reported filePath, through AvatarUploader. It logs a failure,
 * and ignores progress and start.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.im.FileDownloader;

import java.io.File;

/**
 * 头像下载监听，下载完成后上传头像
 */
public final class AvatarDownloadListener implements FileDownloader.DownloadListener {

    final AvatarUploader uploader;

    final File file;

    public AvatarDownloadListener(AvatarUploader uploader, File file) {
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public final void onDownloadComplete(String filePath) {
        uploader.uploadAvatar(file);
    }

    @Override
    public final void onDownloadFailed() {
        com.orhanobut.logger.Logger.e("Download wechat head Error");
    }

    @Override
    public final void onProgress(long currentSize, int percent) {

    }

    @Override
    public final void onStart() {

    }

}
