package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.codes.Message2;

/**
 * Notified with the message whose transaction failed.
 */
public interface TransactionListener {
	void onFailure(Message2 message);
}
