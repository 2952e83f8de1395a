/*
 * Connection operations the transaction code relies on: it checks isConnected, then hands a
 * Transaction to sendTransaction or a bare Message to send. SendThread treats a false result from
 * send as a failed send.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.transaction.TransactionManager;
import com.taldato.bailingvideo.engine.binstack.codes.Message;

public interface Connection {
	void connect(final String host, final int port);
	void disconnect();
	boolean send(Message message);
	void reset();
	boolean isConnected();
	boolean isConnecting();
	void sendTransaction(Transaction transaction);
	void close();
	TransactionManager getTransactionManager();
}
