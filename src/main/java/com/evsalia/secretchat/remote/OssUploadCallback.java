/*
 * Handles the end of an avatar upload to OSS. On success, it asks the server, through the
 * uploader's SAPI service, to set the avatar to an image Media with the stored key. The answer
 * goes to UpdateAvatarObserver. On failure, it logs the service error, or the client exception
 * when there is none.
 */
package com.evsalia.secretchat.remote;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.emums.MediaType;
import com.evsalia.secretchat.bean.request.UpdateAvatarRequest;
import com.evsalia.secretchat.bean.response.Media;

/**
 * 上传OSS回调
 *
 */
final class OssUploadCallback implements OSSCompletedCallback {

    final OssTokenObserver tokenObserver;

    final String key;

    OssUploadCallback(OssTokenObserver tokenObserver, String key) {
        this.tokenObserver = tokenObserver;
        this.key = key;
    }

    @Override
    public final void onSuccess(OSSRequest request, OSSResult result) {
        //更新用户头像
        tokenObserver.uploader.api.updateAvatar(new UpdateAvatarRequest(new Media(key, MediaType.IMAGE)))
                .compose(RxTransformers.schedulers(null)).subscribe(new UpdateAvatarObserver(tokenObserver.uploader));
    }

    @Override
    public final void onFailure(OSSRequest request, ClientException e, ServiceException se) {
        // A service exception is preferred. When both exceptions are null, String.valueOf logs the
        // text "null".
        com.orhanobut.logger.Logger.e(se != null ? se.getMessage() : String.valueOf(e));
    }

}
