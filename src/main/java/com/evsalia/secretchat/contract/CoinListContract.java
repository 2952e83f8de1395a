/*
 * Declares MVP roles for a coin list; only the view adds members, which show a ListCoinsResponse,
 * show an error text and hide loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.ListCoinsResponse;

public interface CoinListContract {
    interface CoinListModel extends IModel {
    }

    interface CoinListView extends IView {
        void showCoins(ListCoinsResponse coinsResponse);
        void showError(String error);
        void hideLoading();
    }

    interface CoinListPresenter extends IPresenter {
    }
}
