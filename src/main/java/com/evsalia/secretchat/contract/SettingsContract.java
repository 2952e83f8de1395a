/*
 * Declares MVP roles for settings; only the view adds members: an error text and calls to show and
 * hide loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface SettingsContract {

    interface SettingsModel extends IModel {
    }

    interface SettingsView extends IView {

        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface SettingsPresenter extends IPresenter {
    }
}
