package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.VerifyContract;

/**
 * 远程设定加载器
 *
 */
public final class SettingsRemote implements VerifyContract.Model{

}
