/*
 * Model for the report contract that adds nothing to BaseRemote.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.ReportContract;

public final class VipRemote extends BaseRemote implements ReportContract.Model{

}
