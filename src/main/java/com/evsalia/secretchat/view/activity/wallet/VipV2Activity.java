/*
 * Shows the plans of the second VIP page and lets the user pick one. onCreate attaches this view
 * before asking the presenter for the page, and the presenter answers through showVips, showError
 * and hideLoading. detachView in onDestroy ends that link. The plan list, its click handling and
 * the hand-off to BuyCoinActivity are shared with VipActivity through its static showPlans.
 */
package com.evsalia.secretchat.view.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.ListVipsResponse;
import com.evsalia.secretchat.contract.VipListContract;
import com.evsalia.secretchat.presenter.VipV2Presenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys VIP (page v2): the plans only; choosing one goes on to paying for it.
 */
public class VipV2Activity extends RxAppCompatActivity implements VipListContract.VipListView {
    final VipV2Presenter presenter = new VipV2Presenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_vip);
        presenter.attachView(this);
        presenter.loadVipV2Page();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showVips(ListVipsResponse response) {
        // ids and titles are filled in the same order, so the clicked position in showPlans picks
        // the plan id that matches the title shown.
        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ListVipsResponse.Item item : response.getList()) {
            ids.add(item.getId());
            // The price is divided by 100.0 for display, so 2500 becomes 25.0 in the plan text.
            titles.add(getString(R.string.vip_plan, item.getTitle(), item.getPrice() / 100.0));
        }
        VipActivity.showPlans(this, ids, titles);
    }

    @Override
    public void showError(String error) {
        ((TextView) findViewById(R.id.vip_status)).setText(error);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.vip_progress).setVisibility(View.GONE);
    }
}
