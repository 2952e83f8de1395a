/*
 * Lists coin records the same way as the call list: RecordListActivity drives load, and
 * CoinRecordPresenter fetches a page. showCoinRecords turns each item into a row and passes the
 * refresh flag back to showRows unchanged.
 */
package com.evsalia.secretchat.view.activity.wallet;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.request.RecordRequest;
import com.evsalia.secretchat.bean.response.CoinRecordResponse;
import com.evsalia.secretchat.contract.CoinRecordContract;
import com.evsalia.secretchat.presenter.CoinRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * My coin records: income and spending, page by page.
 */
public class CoinRecordActivity extends RecordListActivity<CoinRecordPresenter> implements CoinRecordContract.View2 {
    /**
     * One request object is created per activity and passed to every load, first page and later
     * ones alike.
     */
    final RecordRequest request = new RecordRequest();

    public CoinRecordActivity() {
        super(new CoinRecordPresenter());
    }

    @Override
    void load(boolean refresh) {
        presenter.loadCoinRecords(request, refresh);
    }

    @Override
    public void showCoinRecords(CoinRecordResponse response, boolean refresh) {
        List<String> page = new ArrayList<>();
        for (CoinRecordResponse.Item item : response.getList()) {
            // wallet_record_row takes the item's title, coin amount and time.
            page.add(getString(R.string.wallet_record_row, item.getTitle(), item.getCoins(), item.getTime()));
        }
        showRows(page, refresh);
    }
}
