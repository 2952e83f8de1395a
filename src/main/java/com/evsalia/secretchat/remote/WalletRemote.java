/*
 * Model for the coin-record contract, with no members of its own.
 */
package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.CoinRecordContract;

public final class WalletRemote implements CoinRecordContract.Model{
}
