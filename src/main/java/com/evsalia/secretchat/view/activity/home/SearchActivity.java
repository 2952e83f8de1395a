/*
 * User search on UserListActivity with its own layout. Nothing loads on open, and each submit
 * searches with the trimmed keywords and replaces the list with the results.
 */
package com.evsalia.secretchat.view.activity.home;

import android.view.View;
import android.widget.EditText;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.SearchResponse;
import com.evsalia.secretchat.contract.SearchContract;
import com.evsalia.secretchat.presenter.SearchPresenter;

/**
 * Search users by nickname or id.
 */
public class SearchActivity extends UserListActivity implements SearchContract.SearchView {
    final SearchPresenter presenter = new SearchPresenter();

    /**
     * Nothing is loaded until a search is submitted.
     */
    @Override
    void start() {
        // The search has no next page, so the more button is hidden.
        findViewById(R.id.home_more).setVisibility(View.GONE);
        findViewById(R.id.search_submit).setOnClickListener(v -> load(true));
    }

    @Override
    int layout() {
        return R.layout.activity_home_search;
    }

    @Override
    BasePresenter presenter() {
        return presenter;
    }

    @Override
    void load(boolean refresh) {
        // The refresh flag is ignored: each call searches with the current text of the field.
        presenter.search(((EditText) findViewById(R.id.search_keywords)).getText().toString().trim());
    }

    @Override
    public void showSearchResult(SearchResponse searchResponse) {
        // Always passes true, so each result replaces the previous one and an empty result shows
        // the empty note.
        startPage(true, searchResponse.getList().size());
        for (SearchResponse.Item user : searchResponse.getList()) {
            addRow(user.getId(), user.getNickname());
        }
    }
}
