package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.VerifyContract;
import com.evsalia.secretchat.remote.SettingsRemote;

/**
 * @desc：举报
 */
public final class ReportPresenter extends BasePresenter<VerifyContract.View2, SettingsRemote>
        implements VerifyContract.Presenter {

    /**
     * Presenter for VerifyContract screens. Each instance creates a fresh SettingsRemote as its
     * model.
     */
    @Override
    public SettingsRemote createModel() {
        return new SettingsRemote();
    }

}
