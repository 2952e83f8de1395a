/*
 * Model for the point-record contract, with no members of its own.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.PointRecordContract;

public final class GiftRemote implements PointRecordContract.Model{
}
