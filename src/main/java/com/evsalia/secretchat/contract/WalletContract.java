/*
 * Declares MVP roles for a wallet; only the view adds members: showing a MyWalletResponse and an
 * error text, with no loading calls.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.MyWalletResponse;

public interface WalletContract {
    interface WalletModel extends IModel {
    }

    interface WalletView extends IView {

        void showWallet(MyWalletResponse wallet);

        void showError(String error);

    }

    interface WalletPresenter extends IPresenter {
    }
}
