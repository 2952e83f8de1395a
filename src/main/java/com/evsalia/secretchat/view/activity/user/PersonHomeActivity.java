/*
 * Shows one user's page for the uid in the intent and lets the viewer act on that user.
 * UserGiftPresenter loads the detail and the gift list at the end of onCreate and answers through
 * this view: showUserDetail fills the text and the follow button, and showGifts adds one button
 * per gift. The follow and greet buttons are disabled while their request runs and re-enabled by
 * setFollowState, onTagClick or onUserAction. The loaded detail is kept in user and read later for
 * the chat's and gifts' nickname and avatar, which are null until it arrives.
 */
package com.evsalia.secretchat.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.bean.response.UserDetailResponse;
import com.evsalia.secretchat.contract.UserDetailContract;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.ImManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.UserGiftPresenter;
import com.evsalia.secretchat.view.activity.home.UserDetailActivity;
import com.evsalia.secretchat.view.activity.settings.ReportActivity;
import com.evsalia.secretchat.view.activity.settings.ScreenShotReportActivity;
import com.evsalia.secretchat.view.activity.wallet.GiftActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Collections;
import java.util.List;

/**
 * A user's page (extra "uid"; the chat also passes "isFromChat", which it does not need): detail, follow, greet,
 * block, and the gifts to send; from here a chat with the user, the gift panel and the reports about them.
 */
public class PersonHomeActivity extends RxAppCompatActivity implements UserDetailContract.View2 {
    final UserGiftPresenter presenter = new UserGiftPresenter();
    /**
     * Read once from the extra and passed as is to every request and screen opened from here.
     */
    String uid;
    /**
     * Null until showUserDetail runs.
     */
    UserDetailResponse user;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_person);
        uid = getIntent().getStringExtra("uid");
        statusText = findViewById(R.id.person_status);
        presenter.attachView(this);
        // Gifts sent here are deducted from the local balance, which starts as the logged-in user's.
        CallManager.getInstance().coin = UserManager.Holder.getInstance().userInfo.getCoins();
        // The pressed view goes to the presenter so the later callback can re-enable and relabel
        // that same button.
        findViewById(R.id.person_follow).setOnClickListener(v -> presenter.follow(v, uid));
        findViewById(R.id.person_greet).setOnClickListener(v -> presenter.greet(v, uid));
        // Block takes no view, so no button is disabled while it runs.
        findViewById(R.id.person_block).setOnClickListener(v -> presenter.block(uid));
        // Before the detail arrives, the chat starts with a null nickname and avatar.
        findViewById(R.id.person_chat).setOnClickListener(v -> ImManager.startPrivateChat(this, uid,
                user == null ? null : user.getNickname(), user == null ? null : user.getAvatar()));
        open(R.id.person_gift_panel, new Intent(this, GiftActivity.class)
                .putExtra("user", UserManager.Holder.getInstance().gson.toJson(Collections.singletonMap("id", uid))));
        open(R.id.person_report, new Intent(this, ReportActivity.class).putExtra("uid", uid));
        open(R.id.person_screenshot_report, new Intent(this, ScreenShotReportActivity.class).putExtra("uid", uid));
        // Both loads start after attachView so their answers have a view.
        presenter.loadUserDetail(uid);
        presenter.loadGifts();
    }

    private void open(int button, Intent intent) {
        findViewById(button).setOnClickListener(v -> startActivity(intent));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void setFollowState(View view, Boolean isFollow) {
        // Re-enables the button that followStart disabled; true shows home_followed, false
        // home_follow.
        view.setEnabled(true);
        ((Button) view).setText(isFollow ? R.string.home_followed : R.string.home_follow);
    }

    @Override
    public void showUserDetail(UserDetailResponse userDetailResponse) {
        // Kept for the chat and gift buttons, which read its nickname and avatar at press time.
        user = userDetailResponse;
        ((TextView) findViewById(R.id.person_detail)).setText(UserDetailActivity.describe(user));
        ((Button) findViewById(R.id.person_follow)).setText(user.isFollowed() ? R.string.home_followed : R.string.home_follow);
    }

    /**
     * A follow failed: the message is shown and the button can be pressed again.
     */
    @Override
    public void onTagClick(View view, String error) {
        onUserAction(view, error);
    }

    @Override
    public void showError(String error) {
        // Every message kind on this screen ends here, in the status line and a toast.
        statusText.setText(error);
        ToastUtil.show(this, error);
    }

    @Override
    public void showToast(String message) {
        showError(message);
    }

    @Override
    public void showWarning(String warning) {
        showError(warning);
    }

    @Override
    public void showInfo(String message) {
        showError(message);
    }

    /**
     * A greet failed.
     */
    @Override
    public void onUserAction(View view, String error) {
        view.setEnabled(true);
        showError(error);
    }

    @Override
    public void followStart(View view) {
        // Stays disabled until setFollowState or onTagClick enables it again.
        view.setEnabled(false);
    }

    @Override
    public void greetStart(View view) {
        // Re-enabled only on failure, through onUserAction; after greetSuccess it stays disabled
        // and reads home_greeted.
        view.setEnabled(false);
    }

    @Override
    public void greetSuccess(View view) {
        ((Button) view).setText(R.string.home_greeted);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.person_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.person_progress).setVisibility(View.GONE);
    }

    /**
     * One button per gift: pressing it sends the gift to this user.
     */
    @Override
    public void showGifts(List<GiftListResponse> giftList) {
        LinearLayout gifts = findViewById(R.id.person_gifts);
        for (GiftListResponse gift : giftList) {
            Button button = new Button(this);
            // The label fills home_gift with the gift's title and coin price.
            button.setText(getString(R.string.home_gift, gift.getTitle(), gift.getCoins()));
            button.setTag(gift.getId());
            // Each button captures its own gift, and user is read at press time, so a detail that
            // loads after the buttons were made is still used.
            button.setOnClickListener(v -> presenter.sendGift(gift, uid,
                    user == null ? null : user.getNickname(), user == null ? null : user.getAvatar()));
            gifts.addView(button);
        }
    }

    @Override
    public void showEmpty() {
        ((LinearLayout) findViewById(R.id.person_gifts)).removeAllViews();
    }

    @Override
    public void hideRefreshing() {
        // Clears the status line once a refresh ends.
        statusText.setText("");
    }

    @Override
    public void finishPage() {
        finish();
    }
}
