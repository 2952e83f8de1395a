package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface AnchorStep5Contract {
    interface ProfileModel extends IModel {
    }

    interface ProfileView extends IView {
        /**
         * Has the same three callbacks as the settings and alert views; no profile data passes
         * through here.
         */
        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface ProfilePresenter extends IPresenter {
    }
}
