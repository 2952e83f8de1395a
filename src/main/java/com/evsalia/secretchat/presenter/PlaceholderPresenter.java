/*
 * A presenter with no behaviour of its own: it only builds an EmojiRemote as its model and serves
 * a SimpleView.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.evsalia.secretchat.contract.BaseModel;
import com.evsalia.secretchat.contract.SimpleView;
import com.evsalia.secretchat.remote.EmojiRemote;

public final class PlaceholderPresenter extends BasePresenter<SimpleView, EmojiRemote> implements BaseModel {
    @Override
    public final EmojiRemote createModel() {
        return new EmojiRemote();
    }
}
