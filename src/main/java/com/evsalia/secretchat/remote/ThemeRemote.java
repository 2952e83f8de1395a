/*
 * Implements DatingThemeDetailContract.DatingThemePresenter without any fields, requests or
 * constructor logic.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.DatingThemeDetailContract;

public final class ThemeRemote implements DatingThemeDetailContract.DatingThemePresenter {
    public ThemeRemote() {
        
    }
}
