/*
 * Starts the app. Both activation calls run first; then a user who is already logged in is sent to
 * FindActivity, and the screen closes without building its views. Otherwise the form's buttons
 * hand the trimmed phone and code to LoginPresenter, which reports back through this view:
 * showAreaPicker shows the spinner, showUserInfo opens home, and onFieldChanged passes an
 * unregistered number on to RegisterActivity. The show...Error calls end in the status line and a
 * toast. The one-key helper gets the presenter as its listener, so its results also go through the
 * presenter.
 */
package com.evsalia.secretchat.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alicom.phonenumberauthsdk.gatewayauth.AlicomAuthHelper;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.LoginMobileRequest;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.UserInfoContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.LoginPresenter;
import com.evsalia.secretchat.remote.ActiveRemote;
import com.evsalia.secretchat.view.activity.home.FindActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The launcher: log in with mobile and SMS code, or one-key login. A restored user goes straight on.
 */
public class LoginActivity extends RxAppCompatActivity implements UserInfoContract.View2 {
    final LoginPresenter presenter = new LoginPresenter();
    EditText phoneEdit;
    EditText codeEdit;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActiveRemote.ActiveRemoteHolder.getInstance().activateIfFirstLaunch();
        ActiveRemote.ActiveRemoteHolder.getInstance().activate();
        // Returning here skips setContentView and attachView, so none of the view fields below are
        // set for this instance.
        if (UserManager.Holder.getInstance().isLoggedIn()) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        phoneEdit = findViewById(R.id.login_phone);
        codeEdit = findViewById(R.id.login_code);
        statusText = findViewById(R.id.login_status);
        presenter.attachView(this);
        // AlicomAuthHelper.getInstance is given the presenter as its listener, and the presenter
        // keeps the helper for one-key login.
        presenter.authHelper = AlicomAuthHelper.getInstance(this, presenter);
        findViewById(R.id.login_get_code).setOnClickListener(v -> presenter.sendSmsCode(phone()));
        findViewById(R.id.login_voice_code).setOnClickListener(v -> presenter.sendVoiceCode(phone()));
        findViewById(R.id.login_submit).setOnClickListener(v ->
                presenter.login(true, new LoginMobileRequest(phone(), codeEdit.getText().toString().trim())));
        findViewById(R.id.login_onekey).setOnClickListener(v ->
                presenter.login(false, new LoginMobileRequest(phone(), null)));
    }

    private String phone() {
        // Trimmed so stray spaces around a typed number do not reach the request.
        return phoneEdit.getText().toString().trim();
    }

    void openHome() {
        startActivity(new Intent(this, FindActivity.class));
        // finish drops the login screen from the back stack, so Back from home does not return
        // here.
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        statusText.setText(message);
        ToastUtil.show(this, message);
    }

    @Override
    public void showNameError(String error) {
        // Name, avatar and age errors are all shown the same way, in the status line and a toast.
        showToast(error);
    }

    @Override
    public void showAvatarError(String error) {
        showToast(error);
    }

    @Override
    public void showAgeError(String error) {
        showToast(error);
    }

    @Override
    public void showUserInfo(UserInfoBean user) {
        // The spinner started through showAreaPicker is hidden before leaving.
        hideLoading();
        openHome();
    }

    /**
     * The number is not registered yet: registration goes on with it and its code (or one-key token).
     */
    @Override
    public void onFieldChanged(String phone, String code) {
        hideLoading();
        // The login screen is not finished here; RegisterActivity closes it once registration
        // succeeds.
        startActivity(new Intent(this, RegisterActivity.class).putExtra("phone", phone).putExtra("code", code));
    }

    @Override
    public void showLoading() {
        findViewById(R.id.login_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.login_progress).setVisibility(View.GONE);
    }

    @Override
    public void showDatePicker() {
    }

    /**
     * The presenter calls this when a login request starts.
     */
    @Override
    public void showAreaPicker() {
        showLoading();
    }
}
