package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 发送消息的线程
 *
 */
public final class SendThread extends Thread {
	/**
	 * The queue is unbounded, so put never waits for space; if the calling thread is interrupted,
	 * the transaction is not queued: it fails through onSendFailed and the interrupt status is kept.
	 */
	LinkedBlockingQueue<Transaction> sendQueue = new LinkedBlockingQueue<Transaction>();
	private boolean running = true;
	Connection connection = null;

	public SendThread(Connection connection) {
		super("BinSocketSendThread");
		this.connection = connection;
	}

	public final void enqueue(Transaction transaction) {
		try {
			sendQueue.put(transaction);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			transaction.onSendFailed();
		}
	}

	public final void shutdown() {
		running = false;
		// The interrupt wakes take() so the loop can see running is false and exit; transactions
		// still queued are never sent.
		interrupt();
	}

	@Override
	public final void run() {
		while (running) {
			try {
				Transaction transaction = sendQueue.take();
				// A failed write is reported once through the transaction's callback.
				if (!connection.send(transaction.request)) {
					transaction.onSendFailed();
				}
			} catch (InterruptedException e) {
			}
		}
	}

}
