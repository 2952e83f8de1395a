package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.codes.Message;

/**
 * Notified with the message whose transaction failed.
 */
public interface TransactionListener {
	void onFailure(Message message);
}
