/*
 * Implements FollowContract.FollowListPresenter with no state and no network calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.FollowContract;

public final class FollowListRemote implements FollowContract.FollowListPresenter {
    public FollowListRemote() {

    }
}
