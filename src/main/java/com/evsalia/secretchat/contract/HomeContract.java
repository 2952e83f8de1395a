/*
 * Declares MVP roles whose view shows a BannerResponse and a HomeUserBean with a boolean flag. It
 * also reacts to events tied to a View: a user action named by a string, the start of a greeting,
 * and a page selection with an int id.
 */
package com.evsalia.secretchat.contract;

import android.view.View;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.HomeUserBean;

public interface HomeContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showBanner(BannerResponse bannerBean);
        void showHomeUsers(HomeUserBean homeUserBean, final boolean load);
        void showToast(String s);
        void onUserAction(View view, String str);
        void greetStart(View view);
        void onPageSelected(View view, int id);
        void hideLoading();
    }

    interface Presenter extends IPresenter {
    }
}
