package com.evsalia.secretchat.im;

import android.content.Context;

import com.evsalia.secretchat.bean.response.SOInfoResponse;
import com.evsalia.secretchat.remote.ActiveRemote;

import java.io.File;

/**
 * Native libraries the server hands out: the one named by getSoInfo is downloaded once into the app's
 * files, loaded, and its download reported.
 */
public final class NativeLibManager {

    public static final class Holder {
        public static final NativeLibManager instance = new NativeLibManager();
    }

    public void loadSo(Context context) {
        ActiveRemote.ActiveRemoteHolder.getInstance().loadSoInfo(response -> {
            SOInfoResponse info = response.getData();
            if (info == null || info.getUrl() == null) {
                return;
            }
            File so = new File(context.getFilesDir(), info.getName());
            if (so.exists()) {
                System.load(so.getAbsolutePath());
                return;
            }
            FileDownloader.FileDownloaderHolder.getInstance().download(info.getUrl(), so, new FileDownloader.DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(long currentLength, int progress) {
                }

                @Override
                public void onDownloadComplete(String path) {
                    System.load(path);
                    ActiveRemote.ActiveRemoteHolder.getInstance().reportSoDownloaded(info.getId());
                }

                @Override
                public void onDownloadFailed() {
                }
            });
        });
    }
}
