/*
 * Shows one dating theme's title, content and interest count for the id passed as extra "id".
 * onCreate shows the progress bar before asking the presenter for the detail. The presenter
 * answers through showThemeDetail or showError, and hideLoading hides the progress bar.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.DatingThemeDetailBean;
import com.evsalia.secretchat.contract.DatingThemeDetailContract;
import com.evsalia.secretchat.presenter.DatingThemeDetailPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A theme's detail (extra "id"): its text and how many are interested.
 */
public class DatingThemeDetailActivity extends RxAppCompatActivity implements DatingThemeDetailContract.DatingThemeView {
    final DatingThemeDetailPresenter presenter = new DatingThemeDetailPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_theme_detail);
        presenter.attachView(this);
        // Made visible before the request so it shows while the detail loads; in this class only
        // hideLoading hides it again, since showThemeDetail and showError leave it as it is.
        findViewById(R.id.dating_theme_detail_progress).setVisibility(View.VISIBLE);
        presenter.loadThemeDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    /**
     * The count line is the formatted like count, followed by " · " and the liked label when
     * isLiked is true; with a count of 3 and not liked, only the formatted count text appears.
     */
    @Override
    public void showThemeDetail(DatingThemeDetailBean detailBean) {
        ((TextView) findViewById(R.id.dating_theme_detail_title)).setText(detailBean.getTitle());
        ((TextView) findViewById(R.id.dating_theme_detail_content)).setText(detailBean.getContent());
        ((TextView) findViewById(R.id.dating_theme_detail_likes)).setText(
                getString(R.string.dating_like_count, detailBean.getLikeCount()) + (detailBean.isLiked() ? " · " + getString(R.string.dating_liked) : ""));
    }

    @Override
    public void showError(String error) {
        ((TextView) findViewById(R.id.dating_theme_detail_status)).setText(error);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.dating_theme_detail_progress).setVisibility(View.GONE);
    }
}
