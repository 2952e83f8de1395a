/*
 * Starts the avatar upload chain. uploadAvatar requests an OSS token, then OssTokenObserver
 * uploads the file and OssUploadCallback tells the server the new key; UpdateAvatarObserver logs a
 * failed update. toZeroFramePath is a separate path helper.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.net.ApiClient;

import java.io.File;

/**
 * 头像上传器，通过 OSS 上传后更新用户头像
 *
 */
public final class AvatarUploader {

    /**
     * Package-private because OssUploadCallback reaches it through tokenObserver.uploader to send
     * the avatar update.
     */
    SAPI api = ApiClient.ApiClientHolder.getInstance().create(SAPI.class);

    public static final class AvatarUploaderHolder {
        private static final AvatarUploader instance = new AvatarUploader();

        public static AvatarUploader getInstance() {
            return instance;
        }
    }

    /**
     * 上传头像图片，使用的是OSS上传
     *
     * @param avatarFile 头像文件
     */
    public final void uploadAvatar(final File avatarFile) {
        // A null file ends the call before any network request is made.
        if (avatarFile == null) {
            return;
        }
        api.getOssTokenNoLogin().compose(RxTransformers.schedulers(null)).subscribe(new OssTokenObserver(this, avatarFile));
    }


    /**
     * 将路径的最后一段替换为 0，出错时返回原路径
     *
     * @param path 路径
     * @return 替换后的路径
     */
    public static String toZeroFramePath(String path) {
        try {
            // Example: "a/b/c.jpg" gives "a/b/0". A path without "/" makes lastIndexOf return -1,
            // so substring throws and the original path is returned; a null path also comes back
            // unchanged.
            String dir = path.substring(0, path.lastIndexOf("/"));
            String p = dir + "/0";
            com.orhanobut.logger.Logger.e(p);
            return p;
        } catch (Exception ignored) {

        }
        return path;
    }

}
