/*
 * Model for the settings contract, with no members of its own.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.SettingContract;

public final class ChatRemote implements SettingContract.Model{


}
