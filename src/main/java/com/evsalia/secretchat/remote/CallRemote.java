package com.evsalia.secretchat.remote;

import com.evsalia.secretchat.contract.FeedbackContract;

/**
 * 反馈，客服反馈
 *
 */
public final class CallRemote implements FeedbackContract.Model {

}
