/*
 * Shows the visitor list through the UserListActivity base. start hides the more button and then
 * runs the base start. load asks the presenter for visitors whatever the refresh flag says.
 * showVisitors builds one page from the whole response.
 */
package com.evsalia.secretchat.view.activity.home;

import android.view.View;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.VisitorUserResponse;
import com.evsalia.secretchat.contract.VisitorContract;
import com.evsalia.secretchat.presenter.VisitorPresenter;

/**
 * My visitors: who looked at my page, latest first, with the time.
 */
public class VisitorActivity extends UserListActivity implements VisitorContract.View2 {
    final VisitorPresenter presenter = new VisitorPresenter();

    @Override
    void start() {
        findViewById(R.id.home_more).setVisibility(View.GONE);
        super.start();
    }

    @Override
    BasePresenter presenter() {
        return presenter;
    }

    @Override
    void load(boolean refresh) {
        // The refresh flag is ignored, so every load requests the full visitor list again.
        presenter.loadVisitors();
    }

    @Override
    public void showVisitors(VisitorUserResponse visitorUserResponse) {
        // The response is one page sized by its item count. For example, 3 visitors give
        // startPage(true, 3) and then three addRow calls.
        startPage(true, visitorUserResponse.getList().size());
        for (VisitorUserResponse.Item user : visitorUserResponse.getList()) {
            // Row text joins nickname and time with two spaces.
            addRow(user.getId(), user.getNickname() + "  " + user.getTime());
        }
    }
}
