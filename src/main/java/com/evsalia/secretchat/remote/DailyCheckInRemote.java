/*
 * Implements DailyCheckInContract.DailyCheckInPresenter without any fields, requests or logic in
 * its constructor.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.DailyCheckInContract;

public final class DailyCheckInRemote implements DailyCheckInContract.DailyCheckInPresenter {
    public DailyCheckInRemote() {
        
    }

}
