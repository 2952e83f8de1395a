package com.evsalia.secretchat.view.activity.home;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.bean.response.MyFollowResponse;
import com.evsalia.secretchat.contract.FollowContract;
import com.evsalia.secretchat.presenter.FollowPresenter;

/**
 * My follows, latest first, page by page.
 */
public class FollowActivity extends UserListActivity implements FollowContract.FollowListView {
    final FollowPresenter presenter = new FollowPresenter();

    @Override
    BasePresenter presenter() {
        return presenter;
    }

    @Override
    void load(boolean refresh) {
        presenter.loadFollowPage(refresh);
    }

    @Override
    public void showFollowList(MyFollowResponse follows, boolean refresh) {
        // startPage runs first, so a refresh clears the list before the new rows are added.
        startPage(refresh, follows.getList().size());
        for (MyFollowResponse.Item user : follows.getList()) {
            addRow(user.getId(), user.getNickname());
        }
    }
}
