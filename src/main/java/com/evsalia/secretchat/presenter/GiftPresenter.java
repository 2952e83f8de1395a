package com.evsalia.secretchat.presenter;

import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.contract.GiftListContract;
import com.evsalia.secretchat.remote.SignInRemote;

import java.util.List;

/**
 * Keeps the gift list split into groups, which getSelectedGift reads.
 */
public final class GiftPresenter extends com.comm.lib.mvp.BasePresenter<GiftListContract.GiftListView, SignInRemote>
        implements GiftListContract.GiftListModel {

    List<List<GiftListResponse>> giftGroups;

    @Override
    public final SignInRemote createModel() {
        return new SignInRemote();
    }

    @Override
    public final GiftListResponse getSelectedGift(int type) {
        // giftGroups is null until a list has loaded. After that, type must be a valid group
        // index, or get throws.
        if (giftGroups == null || giftGroups.size() == 0) {
            return null;
        }
        for (GiftListResponse response : giftGroups.get(type)) {
            if (response.isSelected()) {
                return response;
            }
        }
        return null;
    }
}
