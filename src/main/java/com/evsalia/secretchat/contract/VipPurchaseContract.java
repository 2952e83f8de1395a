/*
 * Declares MVP roles for buying VIP; only the view adds members, showing a VipPurchaseBean, an
 * error message, and hiding loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.VipPurchaseBean;

public interface VipPurchaseContract {
    interface VipPurchaseModel extends IModel {
    }

    interface VipPurchaseView extends IView {
        void showVipPurchase(VipPurchaseBean bean);

        void showError(String msg);

        void hideLoading();

    }

    interface VipPurchasePresenter extends IPresenter {
    }
}
