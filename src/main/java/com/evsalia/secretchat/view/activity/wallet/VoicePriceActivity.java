/*
 * Lets the user see and change the price of their voice calls. onCreate loads the allowed scope,
 * and showVoicePriceScope shows the minimum, maximum and current price in one line. The save
 * button sends the typed number through updateVoicePrice. When finishRefresh is called, the screen
 * shows a saved note and loads the scope again, so the price shown is the new one. Errors and
 * warnings go to the status line.
 */
package com.evsalia.secretchat.view.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.VoicePriceScopeResponse;
import com.evsalia.secretchat.contract.VoicePriceContract;
import com.evsalia.secretchat.presenter.VoicePricePresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * My voice call price: the scope it may take, the current price, and changing it.
 */
public class VoicePriceActivity extends RxAppCompatActivity implements VoicePriceContract.VoicePriceView {
    final VoicePricePresenter presenter = new VoicePricePresenter();
    TextView scopeText;
    TextView statusText;
    EditText priceEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_voice_price);
        scopeText = findViewById(R.id.voice_scope);
        statusText = findViewById(R.id.voice_status);
        priceEdit = findViewById(R.id.voice_price);
        presenter.attachView(this);
        findViewById(R.id.voice_save).setOnClickListener(v -> {
            // The text is trimmed so that a blank entry counts as empty. An empty field sends
            // nothing and leaves the status text as it was.
            String price = priceEdit.getText().toString().trim();
            if (!price.isEmpty()) {
                // The old error or saved note is cleared before the new request goes out.
                statusText.setText("");
                presenter.updateVoicePrice(Integer.parseInt(price));
            }
        });
        presenter.loadVoicePriceScope();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showVoicePriceScope(VoicePriceScopeResponse scope) {
        hideLoading();
        scopeText.setText(getString(R.string.voice_scope, scope.getMinPrice(), scope.getMaxPrice(), scope.getVoicePrice()));
    }

    @Override
    public void showError(String error) {
        hideLoading();
        statusText.setText(error);
    }

    @Override
    public void showWarning(String warning) {
        // Unlike showError, a warning leaves the progress indicator as it is.
        statusText.setText(warning);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.voice_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.voice_progress).setVisibility(View.GONE);
    }

    /**
     * The new price is saved: the current price is read again.
     */
    @Override
    public void finishRefresh() {
        statusText.setText(R.string.voice_saved);
        presenter.loadVoicePriceScope();
    }
}
