/*
 * Sends feedback through NoticePresenter: the send button passes the trimmed content and contact
 * to feedback. The presenter reports back through showLoading, hideLoading and showToast.
 * hideLoading writes the sent text, and showToast puts its message in both the status line and a
 * toast.
 */
package com.evsalia.secretchat.view.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.contract.FeedbackContract;
import com.evsalia.secretchat.presenter.NoticePresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Feedback: what I have to say and how to reach me.
 */
public class FeedbackActivity extends RxAppCompatActivity implements FeedbackContract.View2 {
    final NoticePresenter presenter = new NoticePresenter();
    EditText contentEdit;
    EditText contactEdit;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_feedback);
        contentEdit = findViewById(R.id.feedback_content);
        contactEdit = findViewById(R.id.feedback_contact);
        statusText = findViewById(R.id.feedback_status);
        presenter.attachView(this);
        // Both fields are trimmed and passed as they are, empty or not; no check is made here.
        findViewById(R.id.feedback_send).setOnClickListener(v -> presenter.feedback(
                contentEdit.getText().toString().trim(), contactEdit.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        statusText.setText(message);
        // The same message also goes to the status line above, so it stays after the toast fades.
        ToastUtil.show(this, message);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.feedback_progress).setVisibility(View.VISIBLE);
    }

    /**
     * NoticeObserver ends the loading when the request ends; on a refusal showToast then puts the
     * server's message in place of "sent".
     */
    @Override
    public void hideLoading() {
        // Ending the loading and writing the sent text always happen together.
        findViewById(R.id.feedback_progress).setVisibility(View.GONE);
        statusText.setText(R.string.settings_feedback_sent);
    }
}
