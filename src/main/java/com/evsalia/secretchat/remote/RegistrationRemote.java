/*
 * Fetches a random nickname and saves registration data through the SAPI service and constructor
 * inherited from BaseRemote, returning the raw Observables for the caller to schedule and
 * subscribe.
 */
package com.evsalia.secretchat.remote;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.emums.Gender;
import com.evsalia.secretchat.bean.request.SaveRegRequest;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.RandomNickContract;

import io.reactivex.Observable;

public final class RegistrationRemote extends BaseRemote implements RandomNickContract.Model {
    /**
     * 获取随机昵称
     *
     */
    @Override
    public final Observable<BaseResponse<RandomNickNameBean>>
    getRandomNickName(Gender gender) {
        // Sends gender.name(), the enum constant's declared identifier; a null gender throws
        // NullPointerException before any request is built.
        return sapi.getNickname(gender.name());
    }

    /**
     * 保存注册信息
     *
     */
    public final Observable<BaseResponse<UserInfoBean>>
    saveReg(SaveRegRequest request) {
        return sapi.saveReg(request);
    }

}
