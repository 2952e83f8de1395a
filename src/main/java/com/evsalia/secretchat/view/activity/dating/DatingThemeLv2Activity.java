/*
 * Shows a theme's level-2 page for the id in extra "id": its title and one row per sub-theme. Each
 * row is a horizontal LinearLayout holding, in order, the title that opens
 * DatingThemeDetailActivity, a 48x48 avatar, and a toggle button. A toggle click hands the
 * sub-theme id and its avatar view to the presenter, which reports back through resetImage,
 * setAvatarVisible or showToast. setAvatarVisible relies on that child order to reach the button
 * from the avatar.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.comm.lib.util.ToastUtil;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.DatingThemeLv2Bean;
import com.evsalia.secretchat.bean.response.SimpleThemeBean;
import com.evsalia.secretchat.contract.DatingThemeLv2Contract;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.presenter.DatingThemeLv2Presenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A theme's level-2 page (extra "id"): its sub-themes, each opening its detail, each with an
 * "interested" toggle that shows my avatar beside it while I am interested.
 */
public class DatingThemeLv2Activity extends RxAppCompatActivity implements DatingThemeLv2Contract.View2 {
    final DatingThemeLv2Presenter presenter = new DatingThemeLv2Presenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_theme_lv2);
        presenter.attachView(this);
        // Shown before the request; hideLoading, called from showThemeDetail or showToast, hides
        // it.
        findViewById(R.id.dating_theme_lv2_progress).setVisibility(View.VISIBLE);
        presenter.loadThemeLv2(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * Row of a sub-theme: its title, my avatar (shown while I am interested), its toggle.
     */
    @Override
    public void showThemeDetail(DatingThemeLv2Bean themeDetail) {
        hideLoading();
        ((TextView) findViewById(R.id.dating_theme_lv2_title)).setText(themeDetail.getTitle());
        LinearLayout rows = findViewById(R.id.dating_theme_lv2_rows);
        // Cleared first, so a second answer replaces the rows instead of adding to them.
        rows.removeAllViews();
        for (SimpleThemeBean theme : themeDetail.getList()) {
            LinearLayout row = new LinearLayout(this);
            // addRow puts the title TextView into this row as child 0, not into the outer list.
            DatingViews.addRow(row, theme.getTitle(), v -> startActivity(new Intent(this, DatingThemeDetailActivity.class)
                    .putExtra("id", theme.getId())));
            ImageView avatar = new ImageView(this);
            avatar.setVisibility(View.GONE);
            // Added as child 1, with 48 and 48 as layout width and height in pixels.
            row.addView(avatar, 48, 48);
            Button like = new Button(this);
            like.setText(R.string.dating_like);
            like.setOnClickListener(v -> presenter.toggleLike(theme.getId(), avatar));
            // Added as child 2; setAvatarVisible reaches this button through getChildAt(2) on the
            // avatar's parent.
            row.addView(like);
            // Must come after the button is added, because setAvatarVisible looks up child 2 to
            // set the button label from the liked flag.
            setAvatarVisible(avatar, theme.isLiked());
            rows.addView(row);
        }
    }

    @Override
    public void setAvatarVisible(ImageView ivAvatar, boolean isShow) {
        // Hides or shows the avatar; when shown, it loads the current user's avatar into it, and
        // the button label then switches between liked and like to match.
        ivAvatar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            loadImage(ivAvatar, UserManager.getInstance().userInfo.getAvatar());
        }
        ((Button) ((LinearLayout) ivAvatar.getParent()).getChildAt(2)).setText(isShow ? R.string.dating_liked : R.string.dating_like);
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        Glide.with(this).load(url).into(imageView);
    }

    @Override
    public void showToast(String message) {
        hideLoading();
        ((TextView) findViewById(R.id.dating_theme_lv2_status)).setText(message);
        ToastUtil.show(this, message);
    }

    /**
     * A toggle started: the avatar waits for the answer.
     */
    @Override
    public void resetImage(ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.dating_theme_lv2_progress).setVisibility(View.GONE);
    }
}
