package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.RechargeRecordContract;

/**
 * Holds no service or state; constructing it makes no network calls.
 */
public final class ReportRemote2 implements RechargeRecordContract.RechargeRecordPresenter {
    public ReportRemote2() {

    }
}
