/*
 * Declares MVP roles for wallet detail; the view takes the same MyWalletResponse type as the
 * wallet contract, plus an error text and hiding loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MyWalletResponse;

public interface WalletDetailContract {
    interface WalletDetailModel extends IModel {
    }

    interface WalletDetailView extends IView {
        void showWallet(MyWalletResponse wallet);
        void showError(String error);
        void hideLoading();
    }

    interface WalletDetailPresenter extends IPresenter {
    }
}
