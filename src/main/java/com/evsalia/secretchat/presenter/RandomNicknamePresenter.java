/*
 * Asks the server for a random nickname for a gender and saves a registration, both through the
 * sapi field of the created RandomNicknameRemote. Nickname results go to showRandomNickName and
 * failures to showNickNameError. The registration result is handled by LoginCallback, which logs
 * the user in.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.emums.Gender;
import com.evsalia.secretchat.bean.request.SaveRegRequest;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.contract.RandomNicknameContract;
import com.evsalia.secretchat.remote.RandomNicknameRemote;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the random nickname request. Its model is a RandomNicknameRemote, and the call goes
 * through that model's sapi field.
 */
public final class RandomNicknamePresenter extends BasePresenter<RandomNicknameContract.UserInfoView, RandomNicknameRemote>
        implements RandomNicknameContract.UserInfoPresenter {
    @Override
    public final RandomNicknameRemote createModel() {
        return new RandomNicknameRemote();
    }

    public final void randomNickname(Gender gender) {
        // The gender is sent as its enum constant's name(), not any display text; onSubscribe does
        // nothing, so this request changes no loading state.
        this.model.sapi.getNickname(gender.name()).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new BaseObserver<RandomNickNameBean>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(RandomNickNameBean randomNickNameBean) {
                RandomNicknamePresenter.this.getView().showRandomNickName(randomNickNameBean);
            }

            public void onFailure(ApiException e) {
                RandomNicknamePresenter.this.getView().showNickNameError(e.message);
            }
        });
    }

    /**
     * Saves the registration with the chosen nickname; LoginCallback logs the new user in.
     */
    public final void saveReg(SaveRegRequest request) {
        // Bound to the view's lifecycle like randomNickname; on success LoginCallback logs in and
        // shows the user, and on failure it calls showUpdateError.
        this.model.sapi.saveReg(request).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new LoginCallback(this));
    }
}
