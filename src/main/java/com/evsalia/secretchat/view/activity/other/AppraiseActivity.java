/*
 * Rates a call. On submit it builds an AnchorCommentRequest from the intent's callId, the rating
 * bar value cast to int and the trimmed comment, then sends it through TaskRemote on the
 * schedulers RxTransformers gives. Success shows a toast and closes the screen; failure writes the
 * server's message to the status line and leaves the screen open.
 */
package com.evsalia.secretchat.view.activity.other;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.AnchorCommentRequest;
import com.evsalia.secretchat.remote.TaskRemote;

/**
 * Rates a finished call (extra "callId"): a score of 1 to 5 and an optional comment go to the server.
 */
public class AppraiseActivity extends RxAppCompatActivity {
    /**
     * Each activity creates its own TaskRemote.
     */
    final TaskRemote remote = new TaskRemote();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_appraise);
        String callId = getIntent().getStringExtra("callId");
        RatingBar score = findViewById(R.id.appraise_score);
        EditText content = findViewById(R.id.appraise_content);
        TextView status = findViewById(R.id.appraise_status);
        // The cast drops any fraction, so 3.5 stars are sent as 3.
        findViewById(R.id.appraise_submit).setOnClickListener(v -> remote.sapi
                .comment(new AnchorCommentRequest(callId, (int) score.getRating(), content.getText().toString().trim()))
                .compose(RxTransformers.schedulers(this)).subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean done) {
                        // The screen closes only on success.
                        ToastUtil.show(AppraiseActivity.this, getString(R.string.appraise_done));
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure the screen stays open, so the user can submit again.
                        status.setText(e.message);
                    }
                }));
    }
}
