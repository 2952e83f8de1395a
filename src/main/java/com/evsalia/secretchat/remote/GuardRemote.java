/*
 * Implements VipPurchaseContract.VipPurchasePresenter; it holds no state and sends no requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.VipPurchaseContract;

public final class GuardRemote implements VipPurchaseContract.VipPurchasePresenter {
    public GuardRemote() {

    }

    
}
