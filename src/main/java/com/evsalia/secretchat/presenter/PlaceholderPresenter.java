package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.MvpModel;
import com.comm.lib.mvp.MvpPresenter;
import com.evsalia.secretchat.contract.BaseModel;
import com.evsalia.secretchat.contract.SimpleView;
import com.evsalia.secretchat.remote.EmojiRemote;

public final class PlaceholderPresenter extends MvpPresenter<SimpleView, EmojiRemote> implements BaseModel {
    @Override
    public final MvpModel createModel() {
        return new EmojiRemote();
    }
}
