/*
 * Backs the profile editor in three ways. It loads province and city lists from province.json
 * through ProvinceUtils for the view's pickers. It sends profile changes to the server. When a new
 * image is picked, it chains an avatar upload before the change. A successful change updates the
 * stored user, syncs the IM side and closes the page. The avatar path runs through
 * AvatarUploadObserver, which calls changeProfile back once the file is uploaded, so both paths
 * end in the same request.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.api.SAPI;
import com.evsalia.secretchat.bean.other.JsonBean;
import com.evsalia.secretchat.bean.request.ChangeProfileRequest;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.ReportContract;
import com.evsalia.secretchat.net.ApiClient;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.remote.VipRemote;
import com.evsalia.secretchat.util.ProvinceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;

/**
 * @desc：ProfileEditPresenter
 */
public final class ProfileEditPresenter extends BasePresenter<ReportContract.View2, VipRemote>
        implements ReportContract.Presenter {
    /**
     * Stays null until loadProvinces succeeds.
     */
    public List<JsonBean> provinces;
    /**
     * Read from the second element of the parsed data, and also null until loadProvinces succeeds.
     */
    public List<List<String>> cityNames;


    @Override
    public VipRemote createModel() {
        return new VipRemote();
    }

    public void loadProvinces() {
        // No scheduler is applied here, so the JSON is parsed on the calling thread during
        // subscribe.
        Observable.create(this::readProvinceJson)
                .subscribe(this::applyProvinceData, this::onLoadProvincesError);
    }

    private void readProvinceJson(final ObservableEmitter<List> emitter) throws Exception {
        // The view is cast to Context for ProvinceUtils, so it must be a Context.
        emitter.onNext(ProvinceUtils.parse((Context) getView(), "province.json"));
        emitter.onComplete();
    }

    private void applyProvinceData(List data) throws Exception {
        // Provinces are read from index 0 and city names from index 1. A shorter list throws here,
        // and RxJava routes that exception to onLoadProvincesError.
        provinces = (List<JsonBean>) data.get(0);
        cityNames = (List<List<String>>) data.get(1);
    }

    private void onLoadProvincesError(Throwable t) throws Exception {
        getView().showToast(t.getMessage());
    }

    public void changeProfile(final ChangeProfileRequest request) {
        // The view is cast to LifecycleProvider for the transformer.
        ApiClient.ApiClientHolder.getInstance().create(SAPI.class)
                .modifyProfile(request).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        UserInfoBean userInfoBean = (UserInfoBean) o;
                        // The page closes only after the stored user and the IM info are updated.
                        UserManager.getInstance().updateUser(userInfoBean);
                        //同步个人信息
                        ImManager.updateCurrentUserInfo();
                        ImManager.notifyUserInfoChanged();
                        getView().finishPage();
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        getView().showToast(error.message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Loading starts when the request is subscribed.
                        getView().showLoading();
                    }
                });
    }

    /**
     * Uploads the new avatar with an OSS token, then changes the profile with it
     * (AvatarUploadObserver).
     */
    public void changeProfileWithAvatar(File avatar, ChangeProfileRequest request) {
        // The token comes from the VipRemote model rather than the shared ApiClient. The result
        // goes to a new AvatarUploadObserver holding this file and request.
        model.getOssToken().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new AvatarUploadObserver(this, avatar, request));
    }
}
