/*
 * Declares MVP roles for the filtered home list, and only the view adds members. It receives a
 * ListHomeWithFilterResponse with an isMore flag and, through a separate call, a BannerResponse,
 * plus an error text and an end-of-refresh call.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.ListHomeWithFilterResponse;

/**
 * Home筛选界面
 */
public interface HomeFilterContract {
    interface HomeFilterModel extends IModel {
    }

    interface HomeFilterView extends IView {
        void showHomeList(ListHomeWithFilterResponse homeWithFilterResponse, boolean isMore);
        void showBanners(BannerResponse bannerResponse);

        void showError(String error);

        void finishRefresh();

    }

    interface HomeFilterPresenter extends IPresenter {
    }
}
