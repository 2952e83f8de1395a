package com.evsalia.secretchat.view.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.contract.SettingContract;
import com.evsalia.secretchat.presenter.CountPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Settings: the progress of my anchor verification.
 */
public class SettingActivity extends RxAppCompatActivity implements SettingContract.View2 {
    final CountPresenter presenter = new CountPresenter();
    TextView countText;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_setting);
        countText = findViewById(R.id.setting_verify_count);
        statusText = findViewById(R.id.setting_status);
        presenter.attachView(this);
        presenter.loadVerifyProgress();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        statusText.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCount(Integer count) {
        countText.setText(getString(R.string.settings_verify_progress, count));
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.setting_progress).setVisibility(View.GONE);
    }
}
