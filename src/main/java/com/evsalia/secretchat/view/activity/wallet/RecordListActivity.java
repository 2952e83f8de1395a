package com.evsalia.secretchat.view.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wallet's record screens: one list shown page by page. "More" loads the next page and
 * "refresh" the first one again. The subclass gives its presenter, which is attached here.
 */
public abstract class RecordListActivity<P extends BasePresenter> extends RxAppCompatActivity {
    final P presenter;
    final List<String> rows = new ArrayList<>();
    ArrayAdapter<String> adapter;
    ListView listView;
    TextView statusText;

    RecordListActivity(P presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_records);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView = findViewById(R.id.records_list);
        listView.setAdapter(adapter);
        statusText = findViewById(R.id.records_status);
        findViewById(R.id.records_refresh).setOnClickListener(v -> load(true));
        findViewById(R.id.records_more).setOnClickListener(v -> load(false));
        presenter.attachView(this);
        load(true);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * Loads the first page (refresh) or the next one.
     */
    abstract void load(boolean refresh);

    /**
     * Shows a page: the first replaces the list, a later one goes below it.
     */
    void showRows(List<String> page, boolean refresh) {
        hideLoading();
        if (refresh) {
            rows.clear();
        }
        rows.addAll(page);
        adapter.notifyDataSetChanged();
        statusText.setText(rows.isEmpty() ? getString(R.string.wallet_empty) : "");
    }

    public void showError(String error) {
        statusText.setText(error);
    }

    public void showLoading() {
        findViewById(R.id.records_progress).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        findViewById(R.id.records_progress).setVisibility(View.GONE);
    }

    public void finishRefresh() {
        hideLoading();
    }
}
