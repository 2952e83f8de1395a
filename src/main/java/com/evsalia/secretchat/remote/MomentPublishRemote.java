/*
 * Adds nothing to BaseRemote; inherits its SAPI service and getOssToken.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.BlacklistContract;

public final class MomentPublishRemote extends BaseRemote implements BlacklistContract.Model {
}
