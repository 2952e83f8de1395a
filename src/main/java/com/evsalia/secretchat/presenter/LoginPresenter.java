/*
 * Drives two login paths for a user-info view. In code login, the number and code go to the
 * server. In one-key login, the auth helper fetches a token, which arrives through the
 * TokenResultListener callbacks and is then sent with the stored number. Both paths end alike: a
 * user who still needs to register goes to the view with the number and code or token, and any
 * other user is stored in UserManager and shown. The phone field links the steps, so login must
 * run before a token callback, and authHelper must be set by the caller before a one-key login.
 */
package com.evsalia.secretchat.presenter;

import android.content.Context;

import com.alicom.phonenumberauthsdk.gatewayauth.AlicomAuthHelper;
import com.alicom.phonenumberauthsdk.gatewayauth.TokenResultListener;
import com.alicom.phonenumberauthsdk.gatewayauth.model.InitResult;
import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.comm.lib.util.HandlerUtils;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.LoginMobileRequest;
import com.evsalia.secretchat.bean.request.SmsCodeRequest;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.UserInfoContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.remote.ReportRemote;

import io.reactivex.disposables.Disposable;

/**
 * @desc：LoginPresenter
 */
public final class LoginPresenter extends BasePresenter<UserInfoContract.View2, ReportRemote>
        implements TokenResultListener, UserInfoContract.Presenter {
    /**
     * Must be set from outside before a one-key login; detachView releases it when it is set.
     */
    public AlicomAuthHelper authHelper;
    public InitResult initResult;
    /**
     * Number from the last login call, read again by onTokenSuccess to build the one-key request.
     */
    String phone;

    @Override
    public ReportRemote createModel() {
        return new ReportRemote();
    }

    public void login(boolean isMobileLogin, final LoginMobileRequest request) {
        // Stored before either path branches so the token callbacks can read it later.
        phone = request.getMobile();
        if (isMobileLogin) {
            model.api.loginMobile(request)
                    .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            getView().showAreaPicker();
                        }

                        @Override
                        public void onNext(Object o) {
                            UserInfoBean user = (UserInfoBean) o;
                            // A user who still needs to register is not logged in: the view gets
                            // the number and code, and UserManager is left untouched.
                            if (user.isNeedReg()) {
                                getView().onFieldChanged(phone, request.getCode());
                                return;
                            }
                            // The user is stored before showUserInfo runs.
                            UserManager.getInstance().login(user);
                            getView().showUserInfo(user);
                        }

                        @Override
                        public void onFailure(ApiException error) {
                            getView().showAvatarError(error.message);
                        }
                    });
        } else {
            // One-key login: the token arrives in onTokenSuccess / onTokenFailed
            getView().showAreaPicker();
            // The value is handed to the SDK as given. The token comes back through onTokenSuccess
            // or onTokenFailed, not here.
            authHelper.getAuthToken(30000);
        }
    }

    /**
     * Asks the server to send an SMS login code to the number.
     */
    public void sendSmsCode(String mobile) {
        // LoginObserver shows loading while this runs and hides it when the server answers.
        model.api.getSmsCode(new SmsCodeRequest(mobile))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new LoginObserver(this));
    }

    /**
     * Asks the server to read the login code to the number by voice call.
     */
    public void sendVoiceCode(String mobile) {
        model.api.getVmsCode(new SmsCodeRequest(mobile))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new LoginRetryObserver(this));
    }

    @Override
    public void onTokenSuccess(String token) {
        // The number comes from the last login call and is null if login never ran.
        LoginMobileRequest request = new LoginMobileRequest(phone, token);
        model.api.mobileOnekey(request)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object o) {
                        UserInfoBean user = (UserInfoBean) o;
                        if (user.isNeedReg()) {
                            // The token takes the slot that the code has in the code-login path.
                            getView().onFieldChanged(phone, token);
                            return;
                        }

                        UserManager.getInstance().login(user);
                        getView().showUserInfo(user);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        getView().showAgeError(error.message);
                    }
                });
    }

    private void showTokenError() {
        // The view is cast to Context to read the string resource, so it must be a Context.
        getView().showAgeError(((Context) getView()).getString(R.string.auth_phone_token_error));
    }

    @Override
    public void onTokenFailed(String message) {
        // Posting to the main handler runs showTokenError on the main thread, where Android views
        // must be updated, whatever thread delivered the callback.
        HandlerUtils.getMainHandler().post(this::showTokenError);
    }

    @Override
    public void detachView(boolean isFinish) {
        // The base detach runs first, then the auth helper is released if one was set.
        super.detachView(isFinish);
        if(authHelper!=null)
            authHelper.onDestroy();
    }
}
