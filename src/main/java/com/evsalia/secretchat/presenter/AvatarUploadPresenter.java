package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.ThemeContract;
import com.evsalia.secretchat.remote.UpdateRemote;

/**
 * No logic of its own. AvatarUploadPresenter$1 to $3 drive its view.
 */
public final class AvatarUploadPresenter extends BasePresenter<ThemeContract.View2, UpdateRemote> implements ThemeContract.Presenter {
    @Override
    public final UpdateRemote createModel() {
        return new UpdateRemote();
    }
}
