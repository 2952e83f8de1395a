/*
 * Shows one dating from its "id" extra and lets the user apply for it, withdraw, or send its
 * publisher a gift. The detail and the gift list are requested at creation. showDatingDetail keeps
 * the dating so the apply button can choose between applying and withdrawing, and showGifts draws
 * the gifts with the selected one highlighted. Errors, warnings and infos all reach the status
 * line through showError, which also hides the progress; onRetry shows the progress when an
 * application starts.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.DatingDetailBean;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.contract.DatingDetailContract;
import com.evsalia.secretchat.presenter.DatingDetailPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * One dating (extra "id"): apply for it or withdraw, and send its publisher a gift.
 */
public class DatingDetailActivity extends RxAppCompatActivity implements DatingDetailContract.DatingDetailView {
    final DatingDetailPresenter presenter = new DatingDetailPresenter();
    /**
     * Set by showDatingDetail; the apply and gift buttons read it.
     */
    DatingDetailBean dating;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_detail);
        statusText = findViewById(R.id.dating_detail_status);
        presenter.attachView(this);
        String id = getIntent().getStringExtra("id");
        findViewById(R.id.dating_detail_apply).setOnClickListener(v -> {
            // The choice follows the last loaded detail: if it says applied, the button reads
            // "cancel apply" and a click withdraws.
            if (dating.isApplied()) {
                presenter.cancelApply(id);
            } else {
                presenter.applyDating(id);
            }
        });
        findViewById(R.id.dating_detail_send_gift).setOnClickListener(v -> {
            // Nothing is sent until the gift list has arrived.
            if (presenter.gifts == null) {
                return;
            }
            // Each gift marked selected is sent to the dating's publisher; a row click in
            // showGifts leaves only the clicked gift marked.
            for (GiftListResponse gift : presenter.gifts) {
                if (gift.isSelected()) {
                    presenter.sendGift(gift, dating.getUser());
                }
            }
        });
        presenter.loadDatingDetail(id);
        presenter.loadGifts();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showDatingDetail(DatingDetailBean datingDetail) {
        dating = datingDetail;
        ((TextView) findViewById(R.id.dating_detail_title)).setText(datingDetail.getTitle());
        ((TextView) findViewById(R.id.dating_detail_content)).setText(datingDetail.getContent());
        ((TextView) findViewById(R.id.dating_detail_place)).setText(datingDetail.getAddress() + " · " + datingDetail.getTime());
        ((TextView) findViewById(R.id.dating_detail_user)).setText(datingDetail.getUser().getNickName());
        ((Button) findViewById(R.id.dating_detail_apply)).setText(datingDetail.isApplied() ? R.string.dating_cancel_apply : R.string.dating_apply);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        statusText.setText(error);
    }

    @Override
    public void showWarning(String warning) {
        // Warnings and infos share showError, so each also hides the progress.
        showError(warning);
    }

    @Override
    public void showInfo(String info) {
        showError(info);
    }

    @Override
    public void showSuccess(String msg) {
        statusText.setText(msg);
    }

    /**
     * The gift went through (the server's answer).
     */
    @Override
    public void updateFollowState(Boolean sent) {
        hideLoading();
        // A false answer clears the status line instead of showing success.
        statusText.setText(sent ? getString(R.string.givegift_succ) : "");
    }

    /**
     * The gifts, the selected one marked; a click selects another.
     */
    @Override
    public void showGifts(List<GiftListResponse> gifts) {
        LinearLayout rows = findViewById(R.id.dating_detail_gifts);
        rows.removeAllViews();
        for (GiftListResponse gift : gifts) {
            // A click marks only this gift as selected, compared by identity. It then calls this
            // method again with the same list, rebuilding every row so the highlight moves.
            DatingViews.addRow(rows, gift.getTitle() + " " + gift.getCoins(), v -> {
                for (GiftListResponse other : gifts) {
                    other.setSelected(other == gift);
                }
                showGifts(gifts);
            }).setBackgroundColor(gift.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    @Override
    public void showLoading() {
        findViewById(R.id.dating_detail_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.dating_detail_progress).setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh() {
    }

    /**
     * The presenter calls this when an application (or its withdrawal) starts.
     */
    @Override
    public void onRetry() {
        showLoading();
    }

    @Override
    public void closePage() {
        finish();
    }
}
