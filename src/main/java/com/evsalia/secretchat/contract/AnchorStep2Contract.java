package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;

public interface AnchorStep2Contract {
    interface FeedbackModel extends IModel {
    }

    interface FeedbackView extends IView {
        /**
         * Declares no success callback; only the error and loading callbacks are defined here.
         */
        void showError(String error);

        void showLoading();

        void hideLoading();
    }

    interface FeedbackPresenter extends IPresenter {
    }
}
