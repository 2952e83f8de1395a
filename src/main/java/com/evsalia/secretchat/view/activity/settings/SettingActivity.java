/*
 * Builds the settings screen and wires each row: six rows open account, cache and feedback screens
 * through open, two switches mirror their stored flags and write every change back, and two rows
 * clear conversations or start the logout dialog. CountPresenter is attached before the
 * verification progress is requested and detached in onDestroy. Its answers come back through
 * updateCount, showToast and hideLoading.
 */
package com.evsalia.secretchat.view.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.comm.lib.storage.Prefs;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.contract.SettingContract;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.presenter.CountPresenter;
import com.evsalia.secretchat.view.activity.account.ProfileEditActivity;
import com.evsalia.secretchat.view.activity.account.RegConfigActivity;
import com.evsalia.secretchat.view.activity.account.SentenceActivity;
import com.evsalia.secretchat.view.activity.account.WxBindActivity;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Settings: the progress of my anchor verification; the gift notice and message notices (off: quiet all day),
 * clearing all chats, logging out; and the way to my account's screens, the cache and feedback.
 */
public class SettingActivity extends RxAppCompatActivity implements SettingContract.View2 {
    /**
     * Bound to this screen for the activity's life; its callbacks reach the view only between
     * attachView and detachView.
     */
    final CountPresenter presenter = new CountPresenter();
    TextView countText;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_setting);
        countText = findViewById(R.id.setting_verify_count);
        statusText = findViewById(R.id.setting_status);
        // Attached before the load below so the result has a view to report to.
        presenter.attachView(this);
        presenter.loadVerifyProgress();
        // Each Intent is built once here and reused for every press of its row.
        open(R.id.setting_profile, new Intent(this, ProfileEditActivity.class));
        open(R.id.setting_sentence, new Intent(this, SentenceActivity.class));
        open(R.id.setting_wx_bind, new Intent(this, WxBindActivity.class));
        open(R.id.setting_reg_config, new Intent(this, RegConfigActivity.class));
        open(R.id.setting_cache, new Intent(this, CacheActivity.class));
        open(R.id.setting_feedback, new Intent(this, FeedbackActivity.class));
        CompoundButton giftNotice = findViewById(R.id.setting_noti_gift);
        // With no stored value the gift switch starts at whatever Prefs returns for an absent key,
        // while the message switch below starts on.
        giftNotice.setChecked(Prefs.Holder.getInstance().getBoolean("noti_gift"));
        giftNotice.setOnCheckedChangeListener((button, on) -> Prefs.Holder.getInstance().putBoolean("noti_gift", on));
        CompoundButton notices = findViewById(R.id.setting_noti_message);
        notices.setChecked(Prefs.Holder.getInstance().getBoolean("noti_message", true));
        notices.setOnCheckedChangeListener((button, on) -> {
            Prefs.Holder.getInstance().putBoolean("noti_message", on);
            // The stored flag and the quiet hours set through ImManager change together, so the
            // switch and the notifications stay in step.
            ImManager.setNotificationQuietHours(on);
        });
        // true is passed straight to clearAllConversations; no confirmation is asked on this
        // screen.
        findViewById(R.id.setting_clear_chats).setOnClickListener(v -> ImManager.getInstance().clearAllConversations(true));
        findViewById(R.id.setting_logout).setOnClickListener(v -> AppDialogs.goToLogin(this, v));
    }

    private void open(int button, Intent intent) {
        findViewById(button).setOnClickListener(v -> startActivity(intent));
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so a late presenter callback does not touch the views.
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        // The message stays in the status line after the toast disappears.
        statusText.setText(message);
        ToastUtil.show(this, message);
    }

    @Override
    public void updateCount(Integer count) {
        // The count fills the placeholder of settings_verify_progress, e.g. 3 is shown inside that
        // sentence as 3.
        countText.setText(getString(R.string.settings_verify_progress, count));
    }

    @Override
    public void hideLoading() {
        // Hides the spinner once the progress request has ended.
        findViewById(R.id.setting_progress).setVisibility(View.GONE);
    }
}
