/*
 * Declares MVP roles for a ranking list with following; the view takes a RankingResponse with an
 * isMore flag, an error text and hide loading, and exposes item click by position, follow start
 * and follow click by username, each passing an Android View.
 */
package com.evsalia.secretchat.contract;

import android.view.View;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.RankingResponse;

/**
 * MVP的Ranking模块接口
 */
public interface RankingFollowContract {
    interface RankingFollowModel extends IModel {
    }

    interface RankingFollowView extends IView {

        void showRankings(RankingResponse rankingResponse, boolean isMore);
        void showError(String error);

        void onItemClick(View view, int position);

        void hideLoading();

        void followStart(View view);

        void onFollowClick(View view, String username);

    }

    interface RankingFollowPresenter extends IPresenter {
    }
}
