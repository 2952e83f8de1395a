/*
 * Binds a WeChat account in two steps. The bind button sends a WeChat authorisation request
 * through the API from WeChatManager. The code that comes back in an intent's "code" extra is
 * passed to the presenter's bindWx. The code may come with the launching intent or with a later
 * one delivered to this instance, so both onCreate and onNewIntent check for it; results show in
 * the status line.
 */
package com.evsalia.secretchat.view.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.contract.MessageContract;
import com.evsalia.secretchat.im.WeChatManager;
import com.evsalia.secretchat.presenter.WxConfigPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Bind my WeChat account: the WeChat config is loaded, "bind" asks WeChat for an authorisation, and the
 * code WeChat gives back (extra "code", through wxapi.WXEntryActivity) is bound on the server.
 */
public class WxBindActivity extends RxAppCompatActivity implements MessageContract.MessageView {
    final WxConfigPresenter presenter = new WxConfigPresenter();
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_wx_bind);
        statusText = findViewById(R.id.wx_status);
        presenter.attachView(this);
        presenter.loadWxConfig();
        findViewById(R.id.wx_bind).setOnClickListener(v -> requestAuth());
        bindCode(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the first intent, so a code delivered to the running screen is
        // read from this one instead.
        bindCode(intent);
    }

    private void bindCode(Intent intent) {
        String code = intent.getStringExtra("code");
        // An intent without a code binds nothing.
        if (code != null) {
            presenter.bindWx(code);
        }
    }

    private void requestAuth() {
        IWXAPI api = WeChatManager.Holder.getInstance().getApi(this);
        // A missing API or an uninstalled WeChat ends here with a toast, and no request is sent.
        if (api == null || !api.isWXAppInstalled()) {
            showToast(getString(R.string.account_wx_not_installed));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state unchanged with its response, marking this request as a bind.
        req.state = "bind";
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showError(String error) {
        statusText.setText(error);
    }

    @Override
    public void showWarning(String warning) {
        statusText.setText(warning);
    }

    @Override
    public void showToast(String msg) {
        // A toast ends the action, so the progress is hidden first.
        hideLoading();
        statusText.setText(msg);
        ToastUtil.show(this, msg);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.wx_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.wx_progress).setVisibility(View.GONE);
    }

    /**
     * The bind is done and my account refreshed.
     */
    @Override
    public void finishRefresh() {
        statusText.setText(R.string.account_wx_bound);
    }
}
