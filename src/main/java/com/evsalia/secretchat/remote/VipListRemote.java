/*
 * Implements VipListContract.VipListPresenter with no state and no network calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.VipListContract;

public final class VipListRemote implements VipListContract.VipListPresenter {
    public VipListRemote() {

    }

    
}
