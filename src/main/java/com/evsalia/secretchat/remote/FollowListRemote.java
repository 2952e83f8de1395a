package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.FollowListContract2;

/**
 * No fields; constructing it has no effect beyond allocating the object.
 */
public final class FollowListRemote implements FollowListContract2.FollowListPresenter {
    public FollowListRemote() {

    }
}
