/*
 * Implements only BasePresenter; it keeps no state and issues no requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.BasePresenter;

public final class EmojiRemote implements BasePresenter{
    public EmojiRemote() {
        
    }
}
