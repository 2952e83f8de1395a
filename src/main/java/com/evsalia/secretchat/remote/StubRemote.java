/*
 * Implements ChatViewContract directly, with no state and no network calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.ChatViewContract;

public final class StubRemote implements ChatViewContract {
    public StubRemote() {

    }
}
