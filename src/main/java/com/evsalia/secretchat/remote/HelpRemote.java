/*
 * Implements DatingThemeContract.Model with no fields and no network calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.DatingThemeContract;

public final class HelpRemote implements DatingThemeContract.Model {
    public HelpRemote() {

    }
}
