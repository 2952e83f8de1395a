package com.evsalia.secretchat.presenter;

import io.reactivex.disposables.Disposable;

import com.evsalia.secretchat.bean.request.DatingApplyRequest;
import com.evsalia.secretchat.bean.request.SendGiftRequest;
import com.evsalia.secretchat.bean.response.AppointmentUser;
import com.evsalia.secretchat.bean.response.DatingDetailBean;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.contract.DatingDetailContract;
import com.evsalia.secretchat.remote.ReportStatusRemote;

import java.util.List;

/**
 * Loads dating detail through ReportStatusRemote's api. gifts holds the last gift list stored by
 * DatingGiftListObserver.
 */
public final class DatingDetailPresenter extends com.comm.lib.mvp.BasePresenter<DatingDetailContract.DatingDetailView, ReportStatusRemote>
        implements DatingDetailContract.DatingDetailModel {

    public List<GiftListResponse> gifts;

    @Override
    public final ReportStatusRemote createModel() {
        return new ReportStatusRemote();
    }

    @Override
    public final void loadDatingDetail(String aid) {
        // aid is sent unchanged. The view is cast to LifecycleProvider for RxTransformers.schedulers, so it
        // must implement that type or the cast throws ClassCastException before any request.
        this.model.sapi.getDatingDetail(aid)
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new com.comm.lib.rx.observer.BaseObserver() {
            @Override
            public final void onNext(Object responseData) {
                DatingDetailBean bean = (DatingDetailBean) responseData;
                DatingDetailPresenter.this.getView().showDatingDetail(bean);
            }

            @Override
            public final void onError(com.comm.lib.rx.observer.ApiException errMsg) {
                DatingDetailPresenter.this.getView().showInfo(errMsg.message);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                DatingDetailPresenter.this.getView().finishRefresh();
            }
        });
    }

    /**
     * Applies for the dating; on success the change is posted on the bus and the page closes
     * (DatingApplyObserver).
     */
    public final void applyDating(String datingId) {
        this.model.sapi.datingApply(new DatingApplyRequest(datingId))
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new DatingApplyObserver(this));
    }

    /**
     * Withdraws the application, with the same ending as applyDating.
     */
    public final void cancelApply(String datingId) {
        this.model.sapi.cancelApply(new DatingApplyRequest(datingId))
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new DatingApplyObserver(this));
    }

    /**
     * Loads the gift catalogue into gifts, the first one selected (DatingGiftListObserver).
     */
    public final void loadGifts() {
        this.model.sapi.giftList()
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new DatingGiftListObserver(this));
    }

    /**
     * Sends the gift to the dating's publisher: the server takes the coins, then the local balance
     * and the IM gift message follow (DatingSendGiftObserver).
     */
    public final void sendGift(GiftListResponse gift, AppointmentUser user) {
        this.model.sapi.sendGift(new SendGiftRequest(user.getId(), gift.getId()))
                .compose(com.comm.lib.rx.transformer.RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new DatingSendGiftObserver(this, gift, user));
    }
}
