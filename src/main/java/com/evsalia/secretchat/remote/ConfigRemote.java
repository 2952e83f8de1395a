/*
 * Implements WalletDetailContract.WalletDetailPresenter; it keeps no state and makes no calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.WalletDetailContract;

public final class ConfigRemote implements WalletDetailContract.WalletDetailPresenter {
    public ConfigRemote() {

    }
}
