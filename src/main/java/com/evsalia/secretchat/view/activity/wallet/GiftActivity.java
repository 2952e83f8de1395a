/*
 * Loads the gifts through GiftPresenter, which returns them already split into tabs; showGiftTabs
 * builds one numbered button per tab and shows the first. The selection is kept on the gift
 * objects themselves, so it survives switching tabs. The send button asks the presenter for the
 * selected gift of the current tab and sends it to the user parsed from the extra.
 */
package com.evsalia.secretchat.view.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.AppointmentUser;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.contract.GiftListContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.GiftPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel: gifts in tabs of eight, one gift selected, sent to the user of extra "user" (an
 * AppointmentUser as JSON).
 */
public class GiftActivity extends RxAppCompatActivity implements GiftListContract.GiftListView {
    final GiftPresenter presenter = new GiftPresenter();
    /**
     * Replaced whole by showGiftTabs; empty until the presenter answers.
     */
    List<List<GiftListResponse>> tabs = new ArrayList<>();
    /**
     * Index into tabs of the list on screen; showTab sets it.
     */
    int tab;
    AppointmentUser user;
    ListView giftList;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_gift);
        giftList = findViewById(R.id.gift_list);
        statusText = findViewById(R.id.gift_status);
        // Parsed with the shared Gson; PersonHomeActivity passes a map holding only "id".
        user = UserManager.Holder.getInstance().gson.fromJson(getIntent().getStringExtra("user"), AppointmentUser.class);
        presenter.attachView(this);
        // position indexes the current tab's list, since the adapter was built from tabs.get(tab)
        // in the same order.
        giftList.setOnItemClickListener((parent, view, position, id) -> select(tabs.get(tab).get(position)));
        findViewById(R.id.gift_send).setOnClickListener(v -> {
            // The tab index tells the presenter which tab's gifts to look in.
            GiftListResponse gift = presenter.getSelectedGift(tab);
            // With no selection in this tab, the send stops at a prompt.
            if (gift == null) {
                statusText.setText(R.string.gift_choose);
                return;
            }
            statusText.setText("");
            presenter.sendGift(user, gift);
        });
        presenter.loadGifts();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    void select(GiftListResponse gift) {
        for (List<GiftListResponse> gifts : tabs) {
            for (GiftListResponse each : gifts) {
                // The identity comparison clears the flag on every other gift in every tab, so at
                // most one gift is selected overall.
                each.setSelected(each == gift);
            }
        }
    }

    void showTab(int index) {
        tab = index;
        List<String> titles = new ArrayList<>();
        for (GiftListResponse gift : tabs.get(index)) {
            titles.add(getString(R.string.gift_item, gift.getTitle(), gift.getCoins()));
        }
        // A new adapter is built on each tab switch, and the checked rows are then restored from
        // each gift's flag; e.g. a gift selected on tab 2 shows checked again when tab 2 is
        // reopened.
        giftList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        for (int i = 0; i < titles.size(); i++) {
            giftList.setItemChecked(i, tabs.get(index).get(i).isSelected());
        }
    }

    @Override
    public void showGiftTabs(List<List<GiftListResponse>> giftTabs) {
        tabs = giftTabs;
        LinearLayout bar = findViewById(R.id.gift_tabs);
        bar.removeAllViews();
        for (int i = 0; i < giftTabs.size(); i++) {
            final int index = i;
            Button button = new Button(this);
            // Tabs are numbered from 1, so index 0 shows "1".
            button.setText(String.valueOf(i + 1));
            button.setOnClickListener(v -> showTab(index));
            bar.addView(button);
        }
        // With no tabs, the list keeps whatever it showed before.
        if (!giftTabs.isEmpty()) {
            showTab(0);
        }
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
    public void showLoading() {
        findViewById(R.id.gift_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.gift_progress).setVisibility(View.GONE);
    }

    /**
     * The gift has been sent.
     */
    @Override
    public void finishRefresh() {
        // Shown in the status line; the panel stays open for another gift.
        statusText.setText(R.string.givegift_succ);
    }
}
