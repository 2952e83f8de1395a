/*
 * Collects a text and picked pictures and hands them to the presenter to publish a moment. Each
 * picture picked from the gallery appends an entry with its file path and flag false after the
 * first entry. Submit builds a request with the trimmed text and passes it, with medias, to the
 * presenter. The presenter reports through showLoading, showError and hideLoading, and hideLoading
 * closes the screen.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.MediaChoseBean;
import com.evsalia.secretchat.bean.request.PublishMomentRequest;
import com.evsalia.secretchat.contract.BlacklistContract;
import com.evsalia.secretchat.presenter.MomentPublishPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Publish a moment: a text and pictures from the gallery (the list holds the "add" cell first, as
 * the picture grid shows it).
 */
public class MomentPublishActivity extends RxAppCompatActivity implements BlacklistContract.View2 {
    final MomentPublishPresenter presenter = new MomentPublishPresenter();
    /**
     * Passed whole to the presenter on submit; index 0 is the entry with no path, so the picture
     * count is size minus one.
     */
    final List<MediaChoseBean> medias = new ArrayList<>();
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_moment_publish);
        statusText = findViewById(R.id.moment_publish_status);
        presenter.attachView(this);
        // Added once, before any picture; after two picks the list holds 3 entries and the label
        // shows 2.
        medias.add(new MediaChoseBean(null, true));
        findViewById(R.id.moment_publish_add_image).setOnClickListener(v -> DatingViews.pickImage(this));
        findViewById(R.id.moment_publish_submit).setOnClickListener(v -> {
            PublishMomentRequest request = new PublishMomentRequest();
            request.setContent(((EditText) findViewById(R.id.moment_publish_content)).getText().toString().trim());
            presenter.publish(medias, request);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick fall through, so nothing is added.
        if (requestCode == DatingViews.PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                medias.add(new MediaChoseBean(DatingViews.pickedFile(this, data).getAbsolutePath(), false));
                ((TextView) findViewById(R.id.moment_publish_images)).setText(getString(R.string.moment_images, medias.size() - 1));
            } catch (IOException e) {
                // A failed copy leaves medias unchanged and shows the exception message in the
                // status line.
                showError(e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * Errors come from the token, an upload (on OSS's thread) or the publishing.
     */
    @Override
    public void showError(String msg) {
        // Posted to the UI thread because an error may arrive on another thread; it also hides the
        // progress bar.
        runOnUiThread(() -> {
            findViewById(R.id.moment_publish_progress).setVisibility(View.GONE);
            statusText.setText(msg);
        });
    }

    @Override
    public void showLoading() {
        findViewById(R.id.moment_publish_progress).setVisibility(View.VISIBLE);
    }

    /**
     * The presenter calls this once the moment is published.
     */
    @Override
    public void hideLoading() {
        findViewById(R.id.moment_publish_progress).setVisibility(View.GONE);
        statusText.setText(R.string.dating_published);
        finish();
    }
}
