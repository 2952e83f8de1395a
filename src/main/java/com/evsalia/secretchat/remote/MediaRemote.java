/*
 * Model for the media-pick contract. Adding and deleting photos pass the request unchanged to the
 * sapi service inherited from BaseRemote. Each returns the Observable as it is, so no request is
 * sent until the caller subscribes.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.MediaKeyRequest;
import com.evsalia.secretchat.bean.response.PersonalMediaResponse;
import com.evsalia.secretchat.contract.MediaPickContract;

import io.reactivex.Observable;

/**
 * 网络数据多媒体的远程模型
 *
 */
public final class MediaRemote extends BaseRemote implements MediaPickContract.Model{
    @Override
    public final Observable<BaseResponse<PersonalMediaResponse>> photosAdd(MediaKeyRequest request) {
        return sapi.photosAdd(request);
    }

    @Override
    public final Observable<BaseResponse<PersonalMediaResponse>> photosDelete(MediaKeyRequest request) {
        return sapi.photosDelete(request);
    }
}
