/*
 * Declares MVP roles named RegConfig; only the view adds members, showing a RegConfigBean, an
 * error text, and showing or hiding loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.RegConfigBean;

public interface RegConfigContract {
    interface RegConfigModel extends IModel {
    }

    interface RegConfigView extends IView {
        void showRegConfig(RegConfigBean regConfigBean);

        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface RegConfigPresenter extends IPresenter {
    }
}
