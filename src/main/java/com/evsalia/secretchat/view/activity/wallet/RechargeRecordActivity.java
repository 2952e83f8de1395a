/*
 * Shows the user's paid orders in the shared paged list, in the same way as the point records.
 * load asks the presenter for a page, and showRechargeRecords turns each item into a row and
 * passes the page to showRows.
 */
package com.evsalia.secretchat.view.activity.wallet;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.response.RechargeRecordResponse;
import com.evsalia.secretchat.contract.RechargeRecordContract;
import com.evsalia.secretchat.presenter.RechargeRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * My paid orders, page by page.
 */
public class RechargeRecordActivity extends RecordListActivity<RechargeRecordPresenter>
        implements RechargeRecordContract.RechargeRecordView {

    public RechargeRecordActivity() {
        super(new RechargeRecordPresenter());
    }

    @Override
    void load(boolean refresh) {
        presenter.loadRechargeRecords(refresh);
    }

    @Override
    public void showRechargeRecords(RechargeRecordResponse response, boolean refresh) {
        List<String> page = new ArrayList<>();
        for (RechargeRecordResponse.Item item : response.getList()) {
            // The price is divided by 100.0 before formatting, so a price of 1999 is passed to the
            // row format as 19.99.
            page.add(getString(R.string.wallet_recharge_row, item.getTitle(), item.getPrice() / 100.0, item.getTime()));
        }
        showRows(page, refresh);
    }
}
