/*
 * Inherits BaseRemote's SAPI service and getOssToken; adds nothing beyond an empty constructor.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.CommonStateContract;

public final class NoticeRemote extends BaseRemote implements CommonStateContract.CommonStatePresenter {


    public NoticeRemote() {
    }
}
