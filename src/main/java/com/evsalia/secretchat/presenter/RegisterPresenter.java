/*
 * Backs the registration screen. It reads the province and city lists from province.json through
 * ProvinceUtils, fetches a random nickname for a gender, asks once for the device location to
 * prefill the area, and saves the registration. The network calls are scheduled against the view's
 * lifecycle. loadProvinces applies no scheduler and runs on the calling thread. The area lists are
 * kept in public fields.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.emums.Gender;
import com.evsalia.secretchat.bean.other.JsonBean;
import com.evsalia.secretchat.bean.request.SaveRegRequest;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.contract.RandomNickContract;
import com.evsalia.secretchat.remote.RegistrationRemote;
import com.evsalia.secretchat.util.ProvinceUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;

public final class RegisterPresenter extends BasePresenter<RandomNickContract.View2, RegistrationRemote> implements RandomNickContract.Presenter, TencentLocationListener {
    public TencentLocationRequest locationRequest;
    /**
     * provinces and cities both stay null until loadProvinces succeeds.
     */
    public List<JsonBean> provinces;
    public List<List<String>> cities;

    @Override
    public final RegistrationRemote createModel() {
        return new RegistrationRemote();
    }


    public final void loadProvinces() {
        // Because no scheduler is applied, Observable.create runs readProvinceJson on the caller's
        // thread at subscribe time. An exception thrown while parsing goes to onProvinceLoadError.
        Observable.create(this::readProvinceJson).subscribe(this::storeAreas, this::onProvinceLoadError);
    }

    private void readProvinceJson(ObservableEmitter<List> emitter) throws Exception {
        // The parsed result is a list whose item 0 is the provinces and item 1 the cities, and
        // storeAreas unpacks it in that order.
        emitter.onNext(ProvinceUtils.parse((Context) this.getView(), "province.json"));
        emitter.onComplete();
    }

    private void storeAreas(List data) throws Exception {
        this.provinces = (List) data.get(0);
        this.cities = (List) data.get(1);
    }

    private void onProvinceLoadError(Throwable throwable) throws Exception {
        this.getView().onAreaLoadFailed();
    }

    public final void requestRandomNickName(Gender gender) {
        // Nickname errors go to showError, and no loading state is shown for this request.
        this.model.getRandomNickName(gender).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView())).subscribe(new BaseObserver<RandomNickNameBean>() {
            @Override
            public final void onStart(Disposable disposable) {
            }

            @Override
            public final void onSuccess(RandomNickNameBean bean) {
                RegisterPresenter.this.getView().showRandomNick(bean);
            }

            @Override
            public final void onError(ApiException e) {
                RegisterPresenter.this.getView().showError(e.message);
            }
        });
    }

    /**
     * Asks for one location fix; onLocationChanged prefills the area with it.
     */
    public final void startLocation() {
        // A new request object is made on each call, and the presenter itself is the listener that
        // receives the fix.
        this.locationRequest = TencentLocationRequest.create();
        TencentLocationManager.getInstance((Context) this.getView()).requestLocationUpdates(this.locationRequest, this);
    }

    /**
     * Saves the registration. SaveRegObserver logs the new user in and uploads the avatar: the
     * picked file, or for port "wechat" the WeChat avatar at avatarUrl.
     */
    public final void saveReg(SaveRegRequest request, String port, String avatarUrl, File avatarFile) {
        this.model.saveReg(request).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new SaveRegObserver(this, port, avatarUrl, avatarFile));
    }

    @Override
    public final void onLocationChanged(TencentLocation location, int error, String reason) {
        // The prefill is skipped if the view is gone or the error code is anything other than
        // ERROR_OK.
        if (error == TencentLocation.ERROR_OK && this.getView() != null) {
            this.getView().onFieldChanged(location.getProvince(), location.getCity());
        }

        // Updates are removed after the first callback whether or not it succeeded, which makes
        // startLocation a single attempt.
        TencentLocationManager.getInstance((Context) this.getView()).removeUpdates(this);
    }

    @Override
    public final void onStatusUpdate(String name, int status, String desc) {
    }
}
