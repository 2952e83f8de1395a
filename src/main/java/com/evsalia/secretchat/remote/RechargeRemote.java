package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.MyLevelContract;

/**
 * 充值远程
 *
 */
public final class RechargeRemote implements MyLevelContract.Model {

}
