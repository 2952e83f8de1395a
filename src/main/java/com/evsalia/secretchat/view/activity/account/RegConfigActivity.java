/*
 * Loads the registration config and refreshes the user through the presenter, one request after
 * the other, with one progress indicator for both. showRegConfig applies the screenshot rule to
 * this window and states it. hideLoading, called when the refresh ends, shows the nickname of the
 * user that UserManager now holds. showError hides the progress and shows the message.
 */
package com.evsalia.secretchat.view.activity.account;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.RegConfigBean;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.RegConfigContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.RegConfigPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The registration config (whether screenshots are forbidden, then this screen forbids them too) and my
 * account refreshed from the server.
 */
public class RegConfigActivity extends RxAppCompatActivity implements RegConfigContract.RegConfigView {
    final RegConfigPresenter presenter = new RegConfigPresenter();
    TextView configText;
    TextView userText;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_reg_config);
        configText = findViewById(R.id.regconfig_config);
        userText = findViewById(R.id.regconfig_user);
        statusText = findViewById(R.id.regconfig_status);
        presenter.attachView(this);
        // Loading is shown before either request starts; hideLoading or showError takes it away.
        showLoading();
        presenter.loadRegConfig();
        presenter.refreshUser();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showRegConfig(RegConfigBean regConfigBean) {
        if (regConfigBean.isForbidScreenShot()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window; this class only
            // adds it, so it lasts for the life of the window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        configText.setText(regConfigBean.isForbidScreenShot() ? R.string.account_screenshot_forbidden
                : R.string.account_screenshot_allowed);
    }

    @Override
    public void showError(String error) {
        findViewById(R.id.regconfig_progress).setVisibility(View.GONE);
        statusText.setText(error);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.regconfig_progress).setVisibility(View.VISIBLE);
    }

    /**
     * The refresh is done: the stored user is shown.
     */
    @Override
    public void hideLoading() {
        findViewById(R.id.regconfig_progress).setVisibility(View.GONE);
        UserInfoBean user = UserManager.Holder.getInstance().userInfo;
        // A missing user shows an empty line.
        userText.setText(user == null ? "" : user.getNickname());
    }
}
