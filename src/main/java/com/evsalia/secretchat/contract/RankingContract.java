/*
 * Declares MVP roles for rankings; only the view adds members, taking a RankingResponse with an
 * isMore flag, an error text, and a call to finish refreshing.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;
import com.comm.lib.mvp.IPresenter;
import com.comm.lib.mvp.IView;
import com.evsalia.secretchat.bean.response.RankingResponse;

/**
 * MVP的Ranking模块接口
 */
public interface RankingContract {
    interface RankingModel extends IModel {
    }

    interface RankingView extends IView {

        void showRankings(RankingResponse rankingResponse, boolean isMore);
        void showError(String error);
        void finishRefresh();
    }

    interface RankingPresenter extends IPresenter {
    }
}
