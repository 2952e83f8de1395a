/*
 * Declares MVP roles whose view shows a title together with a list of SimpleThemeBean. It also has
 * four message kinds (toast, error, warning, info), loading changes and an empty state; model and
 * presenter stay empty.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.SimpleThemeBean;

import java.util.List;

public interface ThemeContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showThemes(String title, List<SimpleThemeBean> themeBeanList);
        void showError(String s);
        void showToast(String string);
        void showWarning(String string);
        void showInfo(String s);
        void showLoading();
        void hideLoading();
        void showEmpty();
    }

    interface Presenter extends IPresenter {
    }
}
