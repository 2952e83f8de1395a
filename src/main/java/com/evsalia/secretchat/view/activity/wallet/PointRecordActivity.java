/*
 * Shows the user's point records in the shared paged list. The base class calls load, the
 * presenter fetches a page and answers through showPointRecords, which formats each item into one
 * row string and hands the page to showRows.
 */
package com.evsalia.secretchat.view.activity.wallet;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.PointRecordResponse;
import com.evsalia.secretchat.contract.PointRecordContract;
import com.evsalia.secretchat.presenter.PointRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * My point records, page by page.
 */
public class PointRecordActivity extends RecordListActivity<PointRecordPresenter> implements PointRecordContract.View2 {

    public PointRecordActivity() {
        super(new PointRecordPresenter());
    }

    @Override
    void load(boolean refresh) {
        presenter.loadPointRecords(refresh);
    }

    @Override
    public void showPointRecords(PointRecordResponse response, boolean refresh) {
        // A new list is built for each response, so only this page's rows are passed on, and
        // showRows decides whether they replace the list or extend it.
        List<String> page = new ArrayList<>();
        for (PointRecordResponse.Item item : response.getList()) {
            page.add(getString(R.string.wallet_record_row, item.getTitle(), item.getPoints(), item.getTime()));
        }
        showRows(page, refresh);
    }
}
