package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.FeedbackContract;
import com.evsalia.secretchat.remote.CallRemote;

/**
 * @desc：意见反馈
 */
public final class NoticePresenter extends BasePresenter<FeedbackContract.View2, CallRemote>
        implements FeedbackContract.Presenter {

    /**
     * Presenter for FeedbackContract screens. Each instance creates a fresh CallRemote as its
     * model.
     */
    @Override
    public CallRemote createModel() {
        return new CallRemote();
    }

}
