package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.MyFollowContract;

/**
 * 通知远程接口
 *
 */
public final class NotifyRemote implements MyFollowContract.Model{


}
