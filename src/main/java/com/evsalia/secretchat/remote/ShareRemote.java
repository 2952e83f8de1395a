package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.MyFansContract;

/**
 * 分享远程调用
 */
public final class ShareRemote implements MyFansContract.Model {
}
