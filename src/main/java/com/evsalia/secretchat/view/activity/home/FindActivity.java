/*
 * Home Find screen built on UserListActivity. start wires a gender filter, one button per
 * destination screen and the banner load, then super.start loads the first page of users. The
 * shared FindRequest holds the gender, and each change reloads with refresh true. Each page
 * appends a row per user followed by a greet button whose click passes the button, a running
 * position and the user id to the presenter. The presenter then calls greetStart to disable the
 * button, onUserAction to re-enable it with an error, or onPageSelected to mark it greeted.
 */
package com.evsalia.secretchat.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.Gender;
import com.evsalia.secretchat.bean.request.FindRequest;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.HomeUserBean;
import com.evsalia.secretchat.contract.HomeContract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.HomePresenter;
import com.evsalia.secretchat.remote.ActiveRemote;
import com.evsalia.secretchat.view.activity.dating.DatingListActivity;
import com.evsalia.secretchat.view.activity.dating.DatingPublishActivity;
import com.evsalia.secretchat.view.activity.dating.DatingThemeActivity;
import com.evsalia.secretchat.view.activity.dating.MomentPublishActivity;
import com.evsalia.secretchat.view.activity.message.ConversationListActivity;
import com.evsalia.secretchat.view.activity.mine.SignInActivity;
import com.evsalia.secretchat.view.activity.settings.SettingActivity;
import com.evsalia.secretchat.view.activity.wallet.AudioRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.BuyCoinActivity;
import com.evsalia.secretchat.view.activity.wallet.CoinRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.PointRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.RechargeRecordActivity;
import com.evsalia.secretchat.view.activity.wallet.VipActivity;
import com.evsalia.secretchat.view.activity.wallet.VipV2Activity;
import com.evsalia.secretchat.view.activity.wallet.VoicePriceActivity;
import com.evsalia.secretchat.view.activity.wallet.YfListActivity;

/**
 * The home screen, the Find tab: banner, users filtered by gender page by page, greet each; and the way to
 * the other home and people screens, the messages, dating, wallet and settings.
 */
public class FindActivity extends UserListActivity implements HomeContract.View2 {
    final HomePresenter presenter = new HomePresenter();
    /**
     * One request object is reused for every page; only the gender is set in this class.
     */
    final FindRequest request = new FindRequest();
    /**
     * Next position handed to a greet button, counted across pages and reset to 0 on a refresh.
     */
    int count;

    @Override
    void start() {
        // Runs first on every start; its result is not used in this class.
        ActiveRemote.ActiveRemoteHolder.getInstance().loadIndex();
        ((RadioGroup) findViewById(R.id.find_gender)).setOnCheckedChangeListener((group, id) -> {
            // The male and female ids map to their Gender, and any other id, including -1 when the
            // group is cleared, sets null.
            request.setGender(id == R.id.find_male ? Gender.MALE : id == R.id.find_female ? Gender.FEMALE : null);
            load(true);
        });
        open(R.id.find_recommend, new Intent(this, RecommendActivity.class));
        open(R.id.find_search, new Intent(this, SearchActivity.class));
        open(R.id.find_ranking, new Intent(this, RankingActivity.class));
        open(R.id.find_visitors, new Intent(this, VisitorActivity.class));
        open(R.id.find_follows, new Intent(this, FollowActivity.class));
        open(R.id.find_me, new Intent(this, UserDetailActivity.class)
                .putExtra("uid", UserManager.Holder.getInstance().userInfo.getId()));
        open(R.id.find_messages, new Intent(this, ConversationListActivity.class));
        open(R.id.find_dating, new Intent(this, DatingListActivity.class));
        open(R.id.find_themes, new Intent(this, DatingThemeActivity.class));
        open(R.id.find_publish_dating, new Intent(this, DatingPublishActivity.class));
        open(R.id.find_publish_moment, new Intent(this, MomentPublishActivity.class));
        open(R.id.find_coin_records, new Intent(this, CoinRecordActivity.class));
        open(R.id.find_point_records, new Intent(this, PointRecordActivity.class));
        open(R.id.find_recharge_records, new Intent(this, RechargeRecordActivity.class));
        open(R.id.find_call_records, new Intent(this, AudioRecordActivity.class));
        open(R.id.find_yf, new Intent(this, YfListActivity.class));
        open(R.id.find_sign_in, new Intent(this, SignInActivity.class));
        open(R.id.find_voice_price, new Intent(this, VoicePriceActivity.class));
        open(R.id.find_vip, new Intent(this, VipActivity.class));
        open(R.id.find_vip2, new Intent(this, VipV2Activity.class));
        open(R.id.find_buy_coins, new Intent(this, BuyCoinActivity.class));
        open(R.id.find_settings, new Intent(this, SettingActivity.class));
        presenter.loadBanner();
        // Called last, so the listeners and request are in place before the first page loads.
        super.start();
    }

    private void open(int button, Intent intent) {
        // The same Intent instance is started on every click.
        findViewById(button).setOnClickListener(v -> startActivity(intent));
    }

    @Override
    int layout() {
        return R.layout.activity_home_find;
    }

    @Override
    BasePresenter presenter() {
        return presenter;
    }

    @Override
    void load(boolean refresh) {
        presenter.loadFindData(request, refresh);
    }

    @Override
    public void showBanner(BannerResponse bannerBean) {
        showBannerLinks(bannerBean);
    }

    /**
     * A page of users, each row followed by its greet button.
     */
    @Override
    public void showHomeUsers(HomeUserBean homeUserBean, boolean refresh) {
        startPage(refresh, homeUserBean.getList().size());
        // On a refresh, positions restart at 0; on a next page, they continue after the last one.
        count = refresh ? 0 : count;
        for (HomeUserBean.Item user : homeUserBean.getList()) {
            addRow(user.getId(), user.getNickname());
            Button greet = new Button(this);
            greet.setText(R.string.home_greet);
            // The tag ties the button to its user id.
            greet.setTag("greet:" + user.getId());
            // Captured per user: with a first page of 3 users and a next page of 2, the buttons
            // get positions 0 to 4.
            int position = count++;
            greet.setOnClickListener(v -> presenter.greet(v, position, user.getId()));
            // Added straight after the user's row, so the list alternates user rows and greet
            // buttons.
            list.addView(greet);
        }
    }

    @Override
    public void showToast(String message) {
        // Goes to the shared status line and toast through showError.
        showError(message);
    }

    /**
     * A greet failed: its button can be pressed again.
     */
    @Override
    public void onUserAction(View view, String error) {
        // Re-enabled because greetStart disabled it when the greet began.
        view.setEnabled(true);
        showError(error);
    }

    @Override
    public void greetStart(View view) {
        view.setEnabled(false);
    }

    /**
     * The user at this position was greeted.
     */
    @Override
    public void onPageSelected(View view, int position) {
        ((Button) view).setText(R.string.home_greeted);
    }
}
