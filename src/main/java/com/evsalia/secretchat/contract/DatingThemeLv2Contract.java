/*
 * Declares MVP roles keyed by a dtid string: the presenter loads a DatingThemeLv2Bean for it and
 * the view shows it. The view also manages single ImageViews: it loads a URL into one, resets one,
 * or toggles an avatar's visibility, and it can show a toast and hide loading.
 */
package com.evsalia.secretchat.contract;

import android.widget.ImageView;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.DatingThemeLv2Bean;

public interface DatingThemeLv2Contract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        void setAvatarVisible(ImageView ivAvatar, boolean isShow);

        void showThemeDetail(DatingThemeLv2Bean themeDetail);

        void loadImage(ImageView imageView, String url);

        void showToast(String s);

        void resetImage(ImageView imageView);

        void hideLoading();
    }

    interface Presenter extends IPresenter {
        void loadThemeLv2(String dtid);
    }
}
