/*
 * Declares MVP roles where the presenter's loadThemes takes a refresh flag. The view receives a
 * list of DatingThemeBean with a boolean, an error message, or an empty-state call.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.DatingThemeBean;

import java.util.List;

public interface DatingThemeContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {
        void showThemes(List<DatingThemeBean> themes, boolean b);
        void showError(String msg);
        void showEmpty();
    }

    interface Presenter extends IPresenter {
        void loadThemes(boolean refresh);
    }
}
