/*
 * Implements OperationContract.OperationPresenter with no state and no requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.OperationContract;

public final class OperationRemote implements OperationContract.OperationPresenter {
    public OperationRemote() {
        
    }
}
