package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.WithdrawRecordContract;

/**
 * Implements WithdrawRecordContract.WithdrawRecordPresenter with no fields and sends no requests.
 */
public final class CertRemote implements WithdrawRecordContract.WithdrawRecordPresenter {
    public CertRemote() {

    }

}
