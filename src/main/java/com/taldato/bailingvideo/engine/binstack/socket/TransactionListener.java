package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.codes.Message;

/**
 * Notified with each message received.
 */
public interface TransactionListener {
	void onMessage(Message message);
}
