/*
 * Adds nothing to BasePresenter except a StubRemote as its model, and declares no request methods
 * of its own.
 */
package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.BaseView;
import com.evsalia.secretchat.contract.ChatPresenterContract;
import com.evsalia.secretchat.remote.StubRemote;

public final class EmptyPresenter extends BasePresenter<BaseView, StubRemote> implements
        ChatPresenterContract {
    @Override
    public final StubRemote createModel() {
        return new StubRemote();
    }
}
