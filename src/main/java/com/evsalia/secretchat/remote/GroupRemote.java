package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.MyPointsContract;

/**
 * 群远程相关
 *
 */
public final class GroupRemote implements MyPointsContract.Model{


}
