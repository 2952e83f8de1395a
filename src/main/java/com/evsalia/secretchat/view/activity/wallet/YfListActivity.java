/*
 * Shows a paged list of people and lets the user greet one by tapping a row. Rows go through the
 * shared list of RecordListActivity, while items keeps the matching response items so that a row
 * position leads to the person's id. onItemClick disables the tapped view, greetSuccess marks the
 * row as greeted, and onItemAction enables the view again and shows the error.
 */
package com.evsalia.secretchat.view.activity.wallet;

import android.os.Bundle;
import android.view.View;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.YfListResponse;
import com.evsalia.secretchat.contract.YfListContract;
import com.evsalia.secretchat.presenter.YfListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The "yf" list, page by page; tapping a person greets them.
 */
public class YfListActivity extends RecordListActivity<YfListPresenter> implements YfListContract.View2 {
    /**
     * Kept in step with the base class's rows: it is cleared on refresh and appended in the same
     * order, so items.get(position) is the item shown in that row.
     */
    final List<YfListResponse.Item> items = new ArrayList<>();

    public YfListActivity() {
        super(new YfListPresenter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, because that is where listView is found and assigned.
        listView.setOnItemClickListener((parent, view, position, id) ->
                presenter.greet(view, position, items.get(position).getId()));
    }

    @Override
    void load(boolean refresh) {
        presenter.loadYfList(refresh);
    }

    @Override
    public void showYfList(YfListResponse response, boolean refresh) {
        List<String> page = new ArrayList<>();
        if (refresh) {
            items.clear();
        }
        for (YfListResponse.Item item : response.getList()) {
            items.add(item);
            page.add(getString(R.string.wallet_yf_row, item.getNickname(), item.getAge(),
                    item.getSentence() == null ? "" : item.getSentence()));
        }
        showRows(page, refresh);
    }

    /**
     * The greeting of this item has started.
     */
    @Override
    public void onItemClick(View view) {
        view.setEnabled(false);
    }

    /**
     * The greeting of the item at position went through.
     */
    @Override
    public void greetSuccess(int position) {
        // The greeted text is appended to the row's existing text rather than replacing it, and
        // then the list is redrawn.
        rows.set(position, rows.get(position) + getString(R.string.wallet_greeted));
        adapter.notifyDataSetChanged();
    }

    /**
     * The greeting failed with this message.
     */
    @Override
    public void onItemAction(View view, String error) {
        view.setEnabled(true);
        showError(error);
    }

    @Override
    public void showEmpty() {
        statusText.setText(R.string.wallet_empty);
    }
}
