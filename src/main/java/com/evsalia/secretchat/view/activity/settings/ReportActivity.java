/*
 * Reports a user through ReportPresenter: the send button builds a ReportRequest from the intent's
 * uid and the trimmed reason. showLoading shows the progress bar. hideLoading ends it with the
 * sent text, and showToast ends it with the given message in both the status line and a toast.
 */
package com.evsalia.secretchat.view.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.ReportRequest;
import com.evsalia.secretchat.contract.VerifyContract;
import com.evsalia.secretchat.presenter.ReportPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Report a user (extra "uid") with a reason.
 */
public class ReportActivity extends RxAppCompatActivity implements VerifyContract.View2 {
    final ReportPresenter presenter = new ReportPresenter();
    EditText reasonEdit;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_report);
        reasonEdit = findViewById(R.id.report_reason);
        statusText = findViewById(R.id.report_status);
        presenter.attachView(this);
        findViewById(R.id.report_send).setOnClickListener(v -> {
            // A new request is built on each tap, and the uid is read from the intent each time.
            ReportRequest request = new ReportRequest();
            request.setUid(getIntent().getStringExtra("uid"));
            request.setReason(reasonEdit.getText().toString().trim());
            presenter.report(request);
        });
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        // A message also hides the progress, so a toast ends the loading just as hideLoading does.
        findViewById(R.id.report_progress).setVisibility(View.GONE);
        statusText.setText(message);
        ToastUtil.show(this, message);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.report_progress).setVisibility(View.VISIBLE);
    }

    /**
     * ReportObserver ends the loading when the server took the report.
     */
    @Override
    public void hideLoading() {
        findViewById(R.id.report_progress).setVisibility(View.GONE);
        // Unlike showToast, this writes the fixed sent text and shows no toast.
        statusText.setText(R.string.settings_report_sent);
    }
}
