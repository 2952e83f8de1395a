/*
 * Loads the gift catalogue into groups and sends a chosen gift to a user through the SignInRemote
 * model's sapi. Replies are handled by GiftGroupsObserver and GiftSendObserver. GiftGroupsObserver
 * fills giftGroups and getSelectedGift reads it, so loadGifts must succeed before a selection can
 * be found.
 */
package com.evsalia.secretchat.presenter;

import com.comm.lib.rx.transformer.RxTransformers;
import com.evsalia.secretchat.bean.request.SendGiftRequest;
import com.evsalia.secretchat.bean.response.AppointmentUser;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.contract.GiftListContract;
import com.evsalia.secretchat.remote.SignInRemote;

import java.util.List;

public final class GiftPresenter extends com.comm.lib.mvp.BasePresenter<GiftListContract.GiftListView, SignInRemote>
        implements GiftListContract.GiftListModel {

    /**
     * Holds one inner list per group; a group's index is the type passed to getSelectedGift.
     */
    List<List<GiftListResponse>> giftGroups;

    @Override
    public final SignInRemote createModel() {
        return new SignInRemote();
    }

    public final void loadGifts() {
        model.sapi.giftList().compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new GiftGroupsObserver(this));
    }

    public final void sendGift(AppointmentUser user, GiftListResponse gift) {
        model.sapi.sendGift(new SendGiftRequest(user.getId(), gift.getId()))
                .compose(RxTransformers.schedulers((com.trello.rxlifecycle2.LifecycleProvider) getView()))
                .subscribe(new GiftSendObserver(this, user, gift));
    }

    @Override
    public final GiftListResponse getSelectedGift(int type) {
        // giftGroups is null until a list has loaded; a type that is no group's index selects nothing.
        if (giftGroups == null || type < 0 || type >= giftGroups.size()) {
            return null;
        }
        // Returns the first gift marked selected in that group. With groups [[a, b*], [c]], type 0
        // gives b and type 1 gives null.
        for (GiftListResponse response : giftGroups.get(type)) {
            if (response.isSelected()) {
                return response;
            }
        }
        return null;
    }
}
