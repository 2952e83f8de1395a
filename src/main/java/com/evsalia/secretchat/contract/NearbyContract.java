/*
 * Declares MVP roles whose view receives a ListHomeWithNearResponse with a boolean flag, and
 * separately a BannerResponse. It also gets an error string and a call to hide loading; model and
 * presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.ListHomeWithNearResponse;

public interface NearbyContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void showNearby(ListHomeWithNearResponse listHomeWithNearResponse, boolean load);

        void showBanner(BannerResponse bannerResponse);

        void showError(String s);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
