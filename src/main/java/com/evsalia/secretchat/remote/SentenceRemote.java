/*
 * Implements SimpleActionContract.SimpleActionPresenter with no fields, requests or constructor
 * logic.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.SimpleActionContract;

public final class SentenceRemote implements SimpleActionContract.SimpleActionPresenter {
    public SentenceRemote() {
        
    }

}
