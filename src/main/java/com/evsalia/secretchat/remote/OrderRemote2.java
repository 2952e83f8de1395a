package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.OperationContract;

/**
 * Holds no service or state; constructing it makes no network calls.
 */
public final class OrderRemote2 implements OperationContract.OperationPresenter {
    public OrderRemote2() {
        
    }
}
