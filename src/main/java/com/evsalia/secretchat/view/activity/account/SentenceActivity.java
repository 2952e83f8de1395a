/*
 * Shows the stored signature sentence and saves a new one through the presenter. The shown value
 * always comes from UserManager's user: once at creation and again in hideLoading when the save
 * ends, so it reflects whatever the presenter stored. showError hides the progress and shows the
 * message instead.
 */
package com.evsalia.secretchat.view.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.contract.SimpleActionContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.SentencePresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * My signature sentence: the saved one is shown, a new one is typed and saved.
 */
public class SentenceActivity extends RxAppCompatActivity implements SimpleActionContract.SimpleActionView {
    final SentencePresenter presenter = new SentencePresenter();
    EditText sentenceEdit;
    TextView currentText;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_sentence);
        sentenceEdit = findViewById(R.id.sentence_edit);
        currentText = findViewById(R.id.sentence_current);
        statusText = findViewById(R.id.sentence_status);
        currentText.setText(UserManager.getInstance().userInfo.getSentence());
        presenter.attachView(this);
        findViewById(R.id.sentence_save).setOnClickListener(v ->
                presenter.saveSentence(sentenceEdit.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showError(String error) {
        findViewById(R.id.sentence_progress).setVisibility(View.GONE);
        statusText.setText(error);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.sentence_progress).setVisibility(View.VISIBLE);
    }

    /**
     * The sentence is saved: the stored one is shown.
     */
    @Override
    public void hideLoading() {
        findViewById(R.id.sentence_progress).setVisibility(View.GONE);
        // Re-reads the stored user rather than the edit field, so the line shows the saved value.
        currentText.setText(UserManager.getInstance().userInfo.getSentence());
    }
}
