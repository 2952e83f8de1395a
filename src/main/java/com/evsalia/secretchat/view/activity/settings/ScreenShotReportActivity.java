/*
 * The medias list always ends with one add placeholder, made with a null path and true. Each
 * picked image is inserted before that placeholder, so the screenshot count is the list size minus
 * one. Send builds a ReportRequest from the intent's uid and the trimmed reason and passes it to
 * the presenter with the whole list, placeholder included. Results come back through
 * reportSuccess, reportError and the loading methods.
 */
package com.evsalia.secretchat.view.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.MediaChoseBean;
import com.evsalia.secretchat.bean.request.ReportRequest;
import com.evsalia.secretchat.contract.CommonStateContract;
import com.evsalia.secretchat.presenter.ScreenShotReportPresenter;
import com.evsalia.secretchat.util.ImagePicker;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Report a user (extra "uid") with a reason and screenshots. The screenshots are kept as the picker grid
 * keeps them, before its "add" item. The presenter may call back from the upload's thread, so the view
 * methods run on the main thread.
 */
public class ScreenShotReportActivity extends RxAppCompatActivity implements CommonStateContract.CommonStateView {
    final ScreenShotReportPresenter presenter = new ScreenShotReportPresenter();
    /**
     * Invariant: the last element is the placeholder added in onCreate, and every insert goes at
     * size() - 1.
     */
    final List<MediaChoseBean> medias = new ArrayList<>();
    EditText reasonEdit;
    TextView shotsText;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screenshot_report);
        reasonEdit = findViewById(R.id.shotreport_reason);
        shotsText = findViewById(R.id.shotreport_shots);
        statusText = findViewById(R.id.shotreport_status);
        // Added before any pick can return, so the insert index size() - 1 is never negative.
        medias.add(new MediaChoseBean(null, true));
        presenter.attachView(this);
        findViewById(R.id.shotreport_add).setOnClickListener(v -> ImagePicker.pick(this));
        findViewById(R.id.shotreport_send).setOnClickListener(v -> {
            ReportRequest request = new ReportRequest();
            request.setUid(getIntent().getStringExtra("uid"));
            request.setReason(reasonEdit.getText().toString().trim());
            // The same list object is passed, with its placeholder still at the end.
            presenter.report(request, medias);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File picked = ImagePicker.picked(this, requestCode, resultCode, data);
        // A null result leaves the list and the count unchanged.
        if (picked != null) {
            // For example, [add] has size 1, so the first pick goes to index 0, giving [shot, add]
            // and a count of 2 - 1 = 1. The next pick goes to index 1, giving [shot, shot2, add]
            // and a count of 2.
            medias.add(medias.size() - 1, new MediaChoseBean(picked.getAbsolutePath(), false));
            shotsText.setText(getString(R.string.settings_screenshots, medias.size() - 1));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void reportSuccess() {
        // Inside this block hideLoading's own runOnUiThread runs at once, because the block is
        // already on the main thread.
        runOnUiThread(() -> {
            hideLoading();
            statusText.setText(R.string.settings_report_sent);
        });
    }

    @Override
    public void reportError(String msg) {
        runOnUiThread(() -> {
            // An error hides the progress just as success does, and shows the presenter's message
            // instead of the sent text.
            hideLoading();
            statusText.setText(msg);
        });
    }

    @Override
    public void showLoading() {
        // Posted to the main thread, because the view may be called from the upload's thread.
        runOnUiThread(() -> findViewById(R.id.shotreport_progress).setVisibility(View.VISIBLE));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> findViewById(R.id.shotreport_progress).setVisibility(View.GONE));
    }
}
