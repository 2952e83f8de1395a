package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.DatingThemeContract2;

/**
 * No fields; constructing it has no effect beyond allocating the object.
 */
public final class ThemeRemote implements DatingThemeContract2.DatingThemePresenter {
    public ThemeRemote() {
        
    }
}
