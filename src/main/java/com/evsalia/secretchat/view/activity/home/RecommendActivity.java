/*
 * Recommended users on UserListActivity: start requests the banner, then super.start loads the
 * first page with the one filter request. Each page appends a row per user, and the banner shows
 * as its list of links.
 */
package com.evsalia.secretchat.view.activity.home;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.bean.request.HomeWithFilterRequest;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.ListHomeWithFilterResponse;
import com.evsalia.secretchat.contract.HomeFilterContract;
import com.evsalia.secretchat.presenter.RecommendPresenter;

/**
 * The Recommend tab: banner and recommended users page by page.
 */
public class RecommendActivity extends UserListActivity implements HomeFilterContract.HomeFilterView {
    final RecommendPresenter presenter = new RecommendPresenter();
    final HomeWithFilterRequest filter = new HomeWithFilterRequest();

    @Override
    void start() {
        // Requested once, before super.start triggers the first page load.
        presenter.loadBanner();
        super.start();
    }

    @Override
    BasePresenter presenter() {
        return presenter;
    }

    @Override
    void load(boolean refresh) {
        presenter.loadRecommendUsers(filter, refresh);
    }

    @Override
    public void showHomeList(ListHomeWithFilterResponse response, boolean refresh) {
        // A refresh clears the list first, and an empty page sets the status text.
        startPage(refresh, response.getList().size());
        for (ListHomeWithFilterResponse.Item user : response.getList()) {
            addRow(user.getId(), user.getNickname());
        }
    }

    @Override
    public void showBanners(BannerResponse bannerResponse) {
        showBannerLinks(bannerResponse);
    }
}
