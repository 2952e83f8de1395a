/*
 * Implements CoinListContract.CoinListPresenter with no state and no network calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.CoinListContract;

public final class BadgeRemote implements CoinListContract.CoinListPresenter {
    public BadgeRemote() {
        
    }
}
