package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface AnchorStep6Contract {
    interface ProfileEditModel extends IModel {
    }

    interface ProfileEditView extends IView {
        void showError(String error);

        /**
         * Both finishRefresh and hideLoading are declared; they end separate states, and neither
         * implies the other.
         */
        void finishRefresh();

        void hideLoading();
    }

    interface ProfileEditPresenter extends IPresenter {
    }
}
