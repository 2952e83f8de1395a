package com.taldato.bailingvideo.engine.binstack.transaction;

/**
 * The outcome of a transaction; each transaction calls at most one of these, once.
 */
public interface BrokerCallback {
	void onResponse(Transaction transaction);

	void onTimeout(Transaction transaction);

	void onError(Transaction transaction);
}
