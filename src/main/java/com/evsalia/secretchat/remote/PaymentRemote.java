/*
 * Implements SearchContract.SearchPresenter; it keeps no fields and sends nothing.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.SearchContract;

public final class PaymentRemote implements SearchContract.SearchPresenter {
    public PaymentRemote() {

    }
}
