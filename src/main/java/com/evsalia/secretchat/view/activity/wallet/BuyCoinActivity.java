package com.evsalia.secretchat.view.activity.wallet;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.bean.request.AlipayResult;
import com.evsalia.secretchat.bean.request.PayRequest;
import com.evsalia.secretchat.bean.response.ListCoinsResponse;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.contract.AlipayContract;
import com.evsalia.secretchat.contract.CoinListContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.CoinListPresenter;
import com.evsalia.secretchat.presenter.PayPresenter;
import com.evsalia.secretchat.remote.ActiveRemote;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys coins; payEntry tells where the purchase started. Started with a "pid" it pays for that plan
 * (a VIP plan) instead of listing the coin plans. The order comes from the server and is paid through
 * Alipay or WeChat as the server's answer says; the coins or VIP arrive from the server afterwards.
 */
public class BuyCoinActivity extends RxAppCompatActivity implements AlipayContract.AlipayView, CoinListContract.CoinListView {
    final PayPresenter presenter = new PayPresenter();
    final CoinListPresenter coinListPresenter = new CoinListPresenter();
    final List<String> planIds = new ArrayList<>();
    ListView planList;
    TextView statusText;
    View pluginButton;

    public static void start(Activity activity, PayEntry payEntry) {
        activity.startActivity(new Intent(activity, BuyCoinActivity.class).putExtra("payEntry", payEntry));
    }

    public static void start(Activity activity, PayEntry payEntry, String pid, String name) {
        activity.startActivity(new Intent(activity, BuyCoinActivity.class).putExtra("payEntry", payEntry).putExtra("pid", pid)
                .putExtra("name", name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_buy_coin);
        planList = findViewById(R.id.buy_plans);
        statusText = findViewById(R.id.buy_status);
        pluginButton = findViewById(R.id.buy_plugin);
        presenter.attachView(this);
        coinListPresenter.attachView(this);
        findViewById(R.id.buy_alipay).setOnClickListener(v -> pay(true));
        findViewById(R.id.buy_wxpay).setOnClickListener(v -> pay(false));
        pluginButton.setOnClickListener(v -> presenter.downloadPlugin((String) v.getTag()));
        String pid = getIntent().getStringExtra("pid");
        if (pid != null) {
            planIds.add(pid);
            planList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                    new String[] {getIntent().getStringExtra("name")}));
            planList.setItemChecked(0, true);
            return;
        }
        if (payEntry() != null) {
            // The user was stopped at a paid feature and is shown the coin offer.
            ActiveRemote.ActiveRemoteHolder.getInstance().loadPayIntercept();
        }
        showLoading();
        coinListPresenter.loadCoins(payEntry());
    }

    /**
     * Back on the screen (after paying elsewhere), the balance shows what the server has sent since.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfoBean user = UserManager.Holder.getInstance().userInfo;
        ((TextView) findViewById(R.id.buy_balance)).setText(getString(R.string.buy_balance, user.getCoins(),
                user.isVip() ? "VIP" : ""));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        coinListPresenter.detachView(true);
        super.onDestroy();
    }

    PayEntry payEntry() {
        return (PayEntry) getIntent().getSerializableExtra("payEntry");
    }

    void pay(boolean alipay) {
        int position = planList.getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION) {
            statusText.setText(R.string.buy_choose_plan);
            return;
        }
        statusText.setText("");
        PayRequest request = new PayRequest();
        request.setPayEntry(payEntry());
        request.setUid(UserManager.Holder.getInstance().userInfo.getId());
        request.setPid(planIds.get(position));
        if (alipay) {
            presenter.alipay(request);
        } else {
            presenter.wxpay(request);
        }
    }

    @Override
    public void showCoins(ListCoinsResponse response) {
        List<String> titles = new ArrayList<>();
        planIds.clear();
        for (ListCoinsResponse.Item item : response.getList()) {
            planIds.add(item.getId());
            titles.add(getString(R.string.buy_coin_plan, item.getCoins(), item.getPrice() / 100.0));
        }
        planList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
    }

    @Override
    public void showPayResult(AlipayResult.AlipayType type, String result) {
        statusText.setText(result);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        statusText.setText(error);
    }

    /**
     * The H5 pay page of the order: it opens in the browser.
     */
    @Override
    public void showWarning(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The pay plugin is not installed: it may be downloaded from url.
     */
    @Override
    public void showSuccess(String url) {
        offerPlugin(R.string.buy_plugin_missing, url);
    }

    /**
     * The installed pay plugin is too old: a new one may be downloaded from url.
     */
    @Override
    public void showInfo(String url) {
        offerPlugin(R.string.buy_plugin_old, url);
    }

    void offerPlugin(int message, String url) {
        statusText.setText(message);
        pluginButton.setTag(url);
        pluginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayToast(String msg) {
        statusText.setText(msg);
        ToastUtil.show(this, msg);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.buy_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.buy_progress).setVisibility(View.GONE);
    }

    /**
     * The payment app says paid; the coins or VIP come when the server has been told.
     */
    @Override
    public void finishRefresh() {
        statusText.setText(R.string.buy_paid);
    }

    /**
     * The plugin has downloaded (on the download's thread) and its install starts.
     */
    @Override
    public void onRetry() {
        runOnUiThread(() -> statusText.setText(R.string.buy_plugin_installing));
    }

    /**
     * The plugin download has started: the offer to download it closes.
     */
    @Override
    public void closePage() {
        pluginButton.setVisibility(View.GONE);
    }
}
