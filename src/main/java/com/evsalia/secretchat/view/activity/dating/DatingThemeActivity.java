/*
 * Lists dating themes as clickable rows, fetched through the presenter a page at a time. onCreate
 * attaches the presenter and asks for the first page with refresh true, and the "more" button asks
 * for the next page with refresh false. The presenter answers through showThemes, which clears the
 * rows only on a refresh. It then appends one row per theme that opens DatingThemeLv2Activity with
 * the theme's id as extra "id", and finally updates the empty note.
 */
package com.evsalia.secretchat.view.activity.dating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.DatingThemeBean;
import com.evsalia.secretchat.contract.DatingThemeContract;
import com.evsalia.secretchat.presenter.DatingThemePresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * The dating themes page by page; a theme opens its level-2 page.
 */
public class DatingThemeActivity extends RxAppCompatActivity implements DatingThemeContract.View2 {
    final DatingThemePresenter presenter = new DatingThemePresenter();
    LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_theme);
        rows = findViewById(R.id.dating_theme_rows);
        presenter.attachView(this);
        findViewById(R.id.dating_theme_more).setOnClickListener(v -> presenter.loadThemes(false));
        presenter.loadThemes(true);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(true);
        super.onDestroy();
    }

    @Override
    public void showThemes(List<DatingThemeBean> themes, boolean refresh) {
        // Only a refresh drops the old rows, so a later page lands below the rows already shown.
        if (refresh) {
            rows.removeAllViews();
        }
        for (DatingThemeBean theme : themes) {
            DatingViews.addRow(rows, theme.getTitle(), v -> startActivity(new Intent(this, DatingThemeLv2Activity.class)
                    .putExtra("id", theme.getId())));
        }
        // Runs after the rows are added so the note follows the final child count: an empty
        // refresh shows it, while an empty next page keeps it hidden as long as earlier rows
        // remain.
        showEmpty();
    }

    @Override
    public void showError(String msg) {
        ((TextView) findViewById(R.id.dating_theme_status)).setText(msg);
    }

    /**
     * The empty note shows while the list has no theme.
     */
    @Override
    public void showEmpty() {
        findViewById(R.id.dating_theme_empty).setVisibility(rows.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
