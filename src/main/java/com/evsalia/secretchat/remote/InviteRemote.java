/*
 * Model for the my-gifts contract, with no members of its own.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.MyGiftsContract;

public final class InviteRemote implements MyGiftsContract.Model {

}
