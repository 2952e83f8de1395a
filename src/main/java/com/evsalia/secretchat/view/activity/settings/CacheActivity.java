/*
 * Attaches CachePresenter, asks it for the cache size on open, and the clear button calls
 * cleanCache. The presenter answers through OperationView. showWarning carries the size text,
 * errors go to a separate status line, and finishRefresh ends the progress just as hideLoading
 * does.
 */
package com.evsalia.secretchat.view.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.contract.OperationContract;
import com.evsalia.secretchat.presenter.CachePresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The app's cache: its size, and a button that clears it.
 */
public class CacheActivity extends RxAppCompatActivity implements OperationContract.OperationView {
    final CachePresenter presenter = new CachePresenter();
    TextView sizeText;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_cache);
        sizeText = findViewById(R.id.cache_size);
        statusText = findViewById(R.id.cache_status);
        presenter.attachView(this);
        // The size is requested right after attach, before the clear button is wired.
        presenter.loadCacheSize();
        findViewById(R.id.cache_clear).setOnClickListener(v -> presenter.cleanCache());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showError(String error) {
        // Errors go to the status line and leave the size text unchanged.
        statusText.setText(error);
    }

    /**
     * The cache size.
     */
    @Override
    public void showWarning(String warning) {
        sizeText.setText(warning);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.cache_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.cache_progress).setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh() {
        // The same as hideLoading.
        hideLoading();
    }
}
