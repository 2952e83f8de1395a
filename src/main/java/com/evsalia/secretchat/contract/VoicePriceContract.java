/*
 * Declares MVP roles for voice pricing; only the view adds members, showing a
 * VoicePriceScopeResponse, error and warning texts, and controlling the loading indicator and the
 * end of a refresh.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.VoicePriceScopeResponse;

/**
 * MVP的VoicePrice模块接口
 */
public interface VoicePriceContract {
    interface VoicePriceModel extends IModel {
    }

    interface VoicePriceView extends IView {
        void showVoicePriceScope(VoicePriceScopeResponse voicePriceScope);

        void showError(String error);

        void showWarning(String warning);


        void showLoading();

        void hideLoading();

        void finishRefresh();
    }

    interface VoicePricePresenter extends IPresenter {
    }
}
