/*
 * Implements RechargeRecordContract.RechargeRecordPresenter without any fields, requests or
 * constructor logic.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.RechargeRecordContract;

public final class RechargeRecordRemote implements RechargeRecordContract.RechargeRecordPresenter {
    public RechargeRecordRemote() {

    }
}
