/*
 * Loads one user's detail for the uid in extra "uid" and shows it as a single text built by
 * describe. The presenter drives the progress bar through showLoading and hideLoading. It reports
 * failures through showError, which writes to the status line and shows a toast.
 */
package com.evsalia.secretchat.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.UserDetailResponse;
import com.evsalia.secretchat.contract.UserDetailEditContract;
import com.evsalia.secretchat.presenter.UserDetailPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A user's detail (extra "uid").
 */
public class UserDetailActivity extends RxAppCompatActivity implements UserDetailEditContract.View2 {
    final UserDetailPresenter presenter = new UserDetailPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_detail);
        presenter.attachView(this);
        // The extra is passed as read; it is null if the caller set no "uid".
        presenter.loadUserDetail(getIntent().getStringExtra("uid"));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * The detail as text: nickname, gender, age, city, then the signature sentence.
     */
    public static String describe(UserDetailResponse user) {
        // Each optional part is skipped when null, and age is skipped when 0; the rest join with "
        // · ". For nickname A, age 25, no gender or city, and sentence S, this gives "A · 25", a
        // newline, then "S".
        return user.getNickname() + (user.getGender() == null ? "" : " · " + user.getGender())
                + (user.getAge() == 0 ? "" : " · " + user.getAge()) + (user.getCity() == null ? "" : " · " + user.getCity())
                + (user.getSentence() == null ? "" : "\n" + user.getSentence());
    }

    @Override
    public void showUserDetail(UserDetailResponse userDetailBean) {
        ((TextView) findViewById(R.id.detail_text)).setText(describe(userDetailBean));
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.detail_progress).setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.detail_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        ((TextView) findViewById(R.id.detail_status)).setText(error);
        ToastUtil.show(this, error);
    }
}
