/*
 * Declares MVP roles whose view shows a UserDetailResponse and a list of GiftListResponse. It
 * reacts to View-bound events: follow state, tag clicks, named user actions, and the start and
 * success of following or greeting. It also has four message kinds, loading, empty and refresh
 * states, and closing the page.
 */
package com.evsalia.secretchat.contract;

import android.view.View;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.bean.response.UserDetailResponse;

import java.util.List;

public interface UserDetailContract {
    interface Model extends IModel {
    }

    interface View2 extends IView {

        /**
         * isFollow is a boxed Boolean, so implementations can receive null as well as true or
         * false.
         */
        void setFollowState(View view, Boolean isFollow);

        void showUserDetail(UserDetailResponse userDetailResponse);

        void onTagClick(View view, String tag);

        void showError(String s);

        void showToast(String s);
        void showWarning(String s);
        void showInfo(String string);

        void onUserAction(View view, String action);

        void followStart(View view);

        void greetStart(View view);

        void greetSuccess(View view);

        void showLoading();

        void hideLoading();

        void showGifts(List<GiftListResponse> giftList);

        void showEmpty();

        void hideRefreshing();

        void finishPage();
    }

    interface Presenter extends IPresenter {
    }
}
