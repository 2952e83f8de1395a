/*
 * Drives the user detail page: loading the user, follow, block, greet, loading the gift list and
 * sending a gift. Each action sends one request through the model's sapi, bound to the view's
 * lifecycle. All but loadUserDetail pass the result to a separate observer class that holds this
 * presenter, and for follow and greet also the tapped button view. The gift list is the only state
 * kept here.
 */
package com.evsalia.secretchat.presenter;

import android.view.View;

import com.evsalia.secretchat.contract.BaseModel;
import com.comm.lib.mvp.BasePresenter;
import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.observer.BaseObserver;
import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.SendGiftRequest;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.bean.response.UserDetailResponse;
import com.evsalia.secretchat.contract.UserDetailContract;
import com.evsalia.secretchat.remote.UserDetailRemote;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * User detail page presenter. gifts is filled by UserGiftListObserver and keeps its old value if a
 * later load fails.
 */
public final class UserGiftPresenter extends BasePresenter<UserDetailContract.View2, UserDetailRemote> implements UserDetailContract.Presenter {
    public List<GiftListResponse> gifts;

    @Override
    public final UserDetailRemote createModel() {
        return new UserDetailRemote();
    }

    public final void loadUserDetail(String uid) {
        this.model.sapi.getUserDetail(uid)
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView())).subscribe(new BaseObserver<UserDetailResponse>() {
            @Override
            public final void onStart(Disposable disposable) {
                // The refresh indicator is hidden as soon as the request subscribes, and failures
                // arrive as showWarning rather than showError.
                UserGiftPresenter.this.getView().hideRefreshing();
            }

            @Override
            public final void onSuccess(UserDetailResponse userDetailResponse) {
                UserGiftPresenter.this.getView().showUserDetail(userDetailResponse);
            }

            @Override
            public final void onError(ApiException e) {
                UserGiftPresenter.this.getView().showWarning(e.message);
            }
        });
    }

    /**
     * Follows uid, or unfollows when already followed; view is the follow button.
     */
    public final void follow(View view, String uid) {
        // The request carries only uid, and UserFollowObserver sets the button's final state from
        // the server's Boolean.
        this.model.sapi.follow(uid).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new UserFollowObserver(this, view));
    }

    /**
     * Blocks uid; the page closes when done.
     */
    public final void block(String uid) {
        this.model.sapi.block(uid).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new UserBlockObserver(this));
    }

    public final void loadGifts() {
        // Each successful load replaces gifts through UserGiftListObserver.
        this.model.sapi.giftList().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new UserGiftListObserver(this));
    }

    /**
     * Sends gift to uid (name and url: the receiver's nickname and avatar, for the IM gift message).
     */
    public final void sendGift(GiftListResponse gift, String uid, String name, String url) {
        // Only uid and the gift id go to the server. UserSendGiftObserver keeps the gift, name and
        // url for the coin deduction and the IM message after success.
        this.model.sapi.sendGift(new SendGiftRequest(uid, gift.getId()))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new UserSendGiftObserver(this, gift, uid, name, url));
    }

    /**
     * Greets uid; view is the greet button.
     */
    public final void greet(View view, String uid) {
        // The button view goes with the observer, so the start, success and error states all show
        // on that button.
        this.model.sapi.greet(uid).compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) this.getView()))
                .subscribe(new UserGreetObserver(this, view));
    }
}
