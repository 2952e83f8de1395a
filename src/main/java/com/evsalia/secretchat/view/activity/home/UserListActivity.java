package com.evsalia.secretchat.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.view.activity.user.PersonHomeActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A screen that lists users page by page: each row opens the user's page; "more" loads the next page.
 */
public abstract class UserListActivity extends RxAppCompatActivity {
    LinearLayout list;
    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        list = findViewById(R.id.home_list);
        status = findViewById(R.id.home_status);
        findViewById(R.id.home_more).setOnClickListener(v -> load(false));
        presenter().attachView(this);
        start();
    }

    /**
     * What the screen does when it opens: load the first page.
     */
    void start() {
        load(true);
    }

    @Override
    protected void onDestroy() {
        presenter().detachView(true);
        super.onDestroy();
    }

    /**
     * The screen's presenter, attached to it while it lives.
     */
    abstract BasePresenter presenter();

    int layout() {
        return R.layout.activity_home_list;
    }

    /**
     * Loads the first page (refresh) or the next one.
     */
    abstract void load(boolean refresh);

    /**
     * Starts showing a page of count users: a refresh replaces the list; an empty page says so.
     */
    void startPage(boolean refresh, int count) {
        if (refresh) {
            list.removeAllViews();
        }
        if (count == 0) {
            status.setText(list.getChildCount() == 0 ? R.string.home_empty : R.string.home_no_more);
        }
    }

    /**
     * Adds a user's row; clicking it opens the user's page.
     */
    TextView addRow(String uid, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTag(uid);
        row.setPadding(0, 16, 0, 16);
        row.setOnClickListener(v -> startActivity(new Intent(this, PersonHomeActivity.class).putExtra("uid", uid)));
        list.addView(row);
        return row;
    }

    /**
     * Shows the banner: the page each of its items links to.
     */
    void showBannerLinks(BannerResponse banner) {
        StringBuilder text = new StringBuilder();
        for (BannerResponse.Item item : banner.getList()) {
            text.append(text.length() == 0 ? "" : "\n").append(item.getUrl());
        }
        ((TextView) findViewById(R.id.home_banner)).setText(text);
    }

    public void showError(String error) {
        status.setText(error);
        ToastUtil.show(this, error);
    }

    public void hideLoading() {
        status.setText("");
    }

    public void finishRefresh() {
        hideLoading();
    }
}
