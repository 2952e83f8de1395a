/*
 * Declares the MVP roles for Alipay payment. The model and presenter only extend the library
 * bases. The view receives the pay outcome as an AlipayResult.AlipayType with a text, plus
 * message, loading, refresh, retry and close callbacks.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.request.AlipayResult;

public interface AlipayContract {
    interface AlipayModel extends IModel {
    }

    interface AlipayView extends IView {

        /**
         * 处理支付宝支付成功、支付失败
         */
        void showPayResult(AlipayResult.AlipayType type, String result);

        void showError(String error);

        void showWarning(String warning);

        void showSuccess(String msg);

        void showInfo(String msg);

        void showPayToast(String msg);

        void showLoading();

        void hideLoading();

        void finishRefresh();

        void onRetry();

        void closePage();
    }

    interface AlipayPresenter extends IPresenter {
    }

}
