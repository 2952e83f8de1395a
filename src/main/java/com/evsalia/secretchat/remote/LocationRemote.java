/*
 * Model for the profile contract, with no members of its own.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.ProfileContract;

public final class LocationRemote implements ProfileContract.Model {

}
