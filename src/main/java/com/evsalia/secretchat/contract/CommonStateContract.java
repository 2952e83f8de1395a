/*
 * Declares MVP roles for reporting a shared state; the view is told of success, or of an error
 * with a message, and toggles loading.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

/**
 * MVP的CommonState模块接口
 */
public interface CommonStateContract {
    interface CommonStateModel extends IModel {
    }

    interface CommonStateView extends IView {
        void reportSuccess();

        void reportError(String msg);

        void showLoading();

        void hideLoading();
    }

    interface CommonStatePresenter extends IPresenter {
    }
}
