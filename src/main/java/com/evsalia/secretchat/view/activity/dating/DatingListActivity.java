/*
 * Lists datings in rows built with DatingViews, loaded through the presenter with one
 * DatingRequest that holds the current type filter. A load either starts over or appends the next
 * page. Creation, a new filter and an application change announced on RxBus start over; the more
 * button appends, and showDatingList clears the rows only when starting over. Each row opens the
 * detail and has an apply button whose row index the presenter hands back to selectTab.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.comm.lib.bus.RxBus;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.other.DatingTypeBean;
import com.evsalia.secretchat.bean.request.DatingRequest;
import com.evsalia.secretchat.bean.response.DatingBean;
import com.evsalia.secretchat.bean.rxbus.DatingApplyChangeEvent;
import com.evsalia.secretchat.contract.DatingListContract;
import com.evsalia.secretchat.presenter.DatingListPresenter;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * The datings, newest first, page by page, filtered by dating type; a row opens its detail, its
 * button applies for it. A change of application elsewhere reloads the list.
 */
public class DatingListActivity extends RxAppCompatActivity implements DatingListContract.DatingListView {
    final DatingListPresenter presenter = new DatingListPresenter();
    /**
     * Kept for the life of the screen, so the filter stays set across paging and reloads.
     */
    final DatingRequest request = new DatingRequest();
    LinearLayout rows;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_list);
        rows = findViewById(R.id.dating_list_rows);
        statusText = findViewById(R.id.dating_list_status);
        presenter.attachView(this);
        findViewById(R.id.dating_list_filter).setOnClickListener(v -> {
            // The one-element array lets the item callback dismiss the dialog, which is only
            // assigned after showDatingTypeDialog returns.
            MaterialDialog[] dialog = new MaterialDialog[1];
            dialog[0] = AppDialogs.showDatingTypeDialog(this, (adapter, view, position) -> {
                dialog[0].dismiss();
                filter(((DatingTypeBean) adapter.getItem(position)).getType());
            });
            dialog[0].show();
        });
        // A null type clears the filter and empties the label.
        findViewById(R.id.dating_list_filter_all).setOnClickListener(v -> filter(null));
        findViewById(R.id.dating_list_more).setOnClickListener(v -> load(false));
        // bindToLifecycle ends the subscription with the activity, so no reload runs after it is
        // destroyed.
        RxBus.toObservable(DatingApplyChangeEvent.class).compose(bindToLifecycle()).subscribe(event -> load(true));
        load(true);
    }

    private void filter(com.evsalia.secretchat.bean.emums.DatingType type) {
        request.setDatingType(type);
        ((TextView) findViewById(R.id.dating_list_filter_text)).setText(type == null ? "" : type.name());
        load(true);
    }

    private void load(boolean refresh) {
        // The progress shows for every load; showDatingList or showError hides it.
        findViewById(R.id.dating_list_progress).setVisibility(View.VISIBLE);
        presenter.loadDatingList(request, refresh);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * The presenter passes its refresh flag: a refreshed list starts over.
     */
    @Override
    public void showDatingList(List<DatingBean> datingBeans, boolean refresh) {
        hideLoading();
        if (refresh) {
            rows.removeAllViews();
        }
        for (DatingBean dating : datingBeans) {
            LinearLayout row = new LinearLayout(this);
            DatingViews.addRow(row, dating.getTitle() + " · " + dating.getAddress() + " · " + dating.getTime() + " · "
                    + dating.getUser().getNickName(), v -> startActivity(new Intent(this, DatingDetailActivity.class)
                    .putExtra("id", dating.getId())));
            // The apply button is added after DatingViews.addRow's content; selectTab reads it as
            // child 1 of the row.
            Button apply = new Button(this);
            apply.setText(R.string.dating_apply);
            // The index is taken before the row is added, so it equals the row's position, e.g.
            // the third row gets 2. An appended page continues the count, and a refresh starts
            // again at 0.
            int position = rows.getChildCount();
            apply.setOnClickListener(v -> presenter.applyDating(dating.getId(), position));
            row.addView(apply);
            rows.addView(row);
        }
    }

    @Override
    public void showError(String error) {
        hideLoading();
        statusText.setText(error);
    }

    @Override
    public void showWarning(String warning) {
        showError(warning);
    }

    /**
     * The application for the dating at index went through: its row shows it.
     */
    @Override
    public void selectTab(int index) {
        LinearLayout row = (LinearLayout) rows.getChildAt(index);
        row.setSelected(true);
        // Disabling the button stops a second application from this row.
        row.getChildAt(1).setEnabled(false);
        ((Button) row.getChildAt(1)).setText(R.string.dating_applied);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.dating_list_progress).setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh() {
    }
}
