/*
 * Gift ranking list on UserListActivity: each page from the presenter is appended as numbered rows
 * with nickname and coins, and one RankingRequest is reused for every page.
 */
package com.evsalia.secretchat.view.activity.home;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.RankingRequest;
import com.evsalia.secretchat.bean.response.RankingResponse;
import com.evsalia.secretchat.contract.RankingContract;
import com.evsalia.secretchat.presenter.RankingPresenter;

/**
 * The gift ranking: users by the coins of the gifts they received, page by page.
 */
public class RankingActivity extends UserListActivity implements RankingContract.RankingView {
    final RankingPresenter presenter = new RankingPresenter();
    final RankingRequest request = new RankingRequest();

    @Override
    BasePresenter presenter() {
        return presenter;
    }

    @Override
    void load(boolean refresh) {
        presenter.loadRanking(refresh, request);
    }

    @Override
    public void showRankings(RankingResponse rankingResponse, boolean refresh) {
        startPage(refresh, rankingResponse.getList().size());
        for (RankingResponse.Item user : rankingResponse.getList()) {
            // The rank comes from the child count before this row is added, so numbering continues
            // across pages: with 20 rows already shown, the next page starts at 21.
            addRow(user.getId(), (list.getChildCount() + 1) + ". " + user.getNickname() + "  "
                    + getString(R.string.home_coins, user.getCoins()));
        }
    }
}
