/*
 * Implements RankingContract.RankingPresenter with no state and no network calls.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.RankingContract;

public final class RankingRemote implements RankingContract.RankingPresenter {
    public RankingRemote() {
    }

    
}
