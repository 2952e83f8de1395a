/*
 * Loads second-level dating theme detail and toggles interest in a theme, both through the
 * SecurityRemote model's sapi on the schedulers tied to the view's lifecycle. Detail replies go to
 * showThemeDetail and failures go to a toast. The like toggle passes its reply to
 * ThemeLikeObserver together with the ImageView it should update.
 */
package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import android.widget.ImageView;

import com.evsalia.secretchat.bean.response.DatingThemeLv2Bean;
import com.evsalia.secretchat.contract.DatingThemeLv2Contract;
import com.evsalia.secretchat.remote.SecurityRemote;

public final class DatingThemeLv2Presenter extends com.comm.lib.mvp.BasePresenter<DatingThemeLv2Contract.View2,
        SecurityRemote> implements DatingThemeLv2Contract.Presenter {
    @Override
    public final SecurityRemote createModel() {
        return new SecurityRemote();
    }

    @Override
    public final void loadThemeLv2(String dtid) {
        // The view must implement LifecycleProvider, or the cast throws ClassCastException before any
        // request is made.
        this.model.sapi.getDatingThemeLv2(dtid)
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView())).subscribe(new com.comm.lib.rx.observer.BaseObserver() {
            @Override
            public final void onNext(Object responseData) {
                // The reply is cast to DatingThemeLv2Bean; another type throws ClassCastException.
                DatingThemeLv2Bean bean = (DatingThemeLv2Bean) responseData;
                DatingThemeLv2Presenter.this.getView().showThemeDetail(bean);
            }

            @Override
            public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
                DatingThemeLv2Presenter.this.getView().showToast(errMsg.message);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                // onSubscribe runs when the subscription is made, so the loading indicator is
                // hidden before the reply.
                DatingThemeLv2Presenter.this.getView().hideLoading();
            }
        });
    }

    /**
     * Turns the interest in a theme on or off; the answer (interested now or not) shows or hides the
     * avatar in view (ThemeLikeObserver).
     */
    public final void toggleLike(String themeId, ImageView view) {
        // The same ImageView goes into the observer, which resets it on subscribe and sets its
        // visibility from the reply.
        this.model.sapi.themeLike(themeId)
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new ThemeLikeObserver(this, view));
    }
}
