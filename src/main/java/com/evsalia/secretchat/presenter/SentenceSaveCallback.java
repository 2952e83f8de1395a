/*
 * Handles the answer to SentencePresenter.saveSentence. Loading is shown on subscription, and a
 * failure's message goes to showError. On success the sentence that was sent, kept in content, is
 * written to the stored user and saved before loading is hidden.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.evsalia.secretchat.im.UserManager;

import io.reactivex.disposables.Disposable;

public final class SentenceSaveCallback extends BaseObserver<Object> {
    final SentencePresenter presenter;
    final String content;

    public SentenceSaveCallback(SentencePresenter presenter, String content) {
        this.presenter = presenter;
        this.content = content;
    }

    public void onSubscribe(Disposable d) {
        presenter.getView().showLoading();
    }

    public void onNext(Object result) {
        // The server's result object is ignored; the value stored is the text the caller sent.
        UserManager.Holder.getInstance().userInfo.setSentence(content);
        UserManager.Holder.getInstance().saveUserToPrefs();
        presenter.getView().hideLoading();
    }


    public void onFailure(ApiException error) {
        presenter.getView().showError(error.message);
    }
}
