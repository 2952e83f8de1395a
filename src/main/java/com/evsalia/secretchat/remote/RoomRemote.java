/*
 * Implements AudioRecordContract.AudioRecordPresenter with no state and no requests.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.AudioRecordContract;

public final class RoomRemote implements AudioRecordContract.AudioRecordPresenter {
    public RoomRemote() {
        
    }
}
