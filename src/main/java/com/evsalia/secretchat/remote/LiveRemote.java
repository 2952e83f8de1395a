/*
 * Implements WalletContract.WalletPresenter without fields or network calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.WalletContract;

public final class LiveRemote implements WalletContract.WalletPresenter {
    public LiveRemote() {

    }
}
