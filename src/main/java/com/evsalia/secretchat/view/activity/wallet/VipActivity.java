package com.evsalia.secretchat.view.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.PayEntry;
import com.evsalia.secretchat.bean.response.VipPurchaseBean;
import com.evsalia.secretchat.contract.VipPurchaseContract;
import com.evsalia.secretchat.presenter.VipPurchasePresenter;
import com.evsalia.secretchat.remote.ActiveRemote;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys VIP (page v1): my VIP state and the plans; extra "payEntry" tells where the purchase started.
 * Choosing a plan goes on to paying for it.
 */
public class VipActivity extends RxAppCompatActivity implements VipPurchaseContract.VipPurchaseView {
    final VipPurchasePresenter presenter = new VipPurchasePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_vip);
        presenter.attachView(this);
        if (getIntent().hasExtra("payEntry")) {
            // The user was stopped at a paid feature and is shown the VIP offer.
            ActiveRemote.ActiveRemoteHolder.getInstance().loadPayIntercept();
        }
        presenter.loadVipPage();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showVipPurchase(VipPurchaseBean bean) {
        ((TextView) findViewById(R.id.vip_status)).setText(bean.isVip()
                ? getString(R.string.vip_until, bean.getExpire()) : getString(R.string.vip_none));
        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (VipPurchaseBean.Item item : bean.getList()) {
            ids.add(item.getId());
            titles.add(getString(R.string.vip_plan, item.getTitle(), item.getPrice() / 100.0));
        }
        showPlans(this, ids, titles);
    }

    @Override
    public void showError(String msg) {
        ((TextView) findViewById(R.id.vip_status)).setText(msg);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.vip_progress).setVisibility(View.GONE);
    }

    /**
     * Lists the VIP plans; choosing one opens its payment with the screen's pay entry.
     */
    static void showPlans(Activity activity, List<String> ids, List<String> titles) {
        ListView list = activity.findViewById(R.id.vip_list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> BuyCoinActivity.start(activity,
                (PayEntry) activity.getIntent().getSerializableExtra("payEntry"), ids.get(position), titles.get(position)));
    }
}
