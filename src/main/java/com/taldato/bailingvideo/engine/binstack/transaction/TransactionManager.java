/*
 * Keeps the live transactions, keyed by their key, and as its own thread times out the idle ones.
 * run waits on lock for timeoutMillis, then walks the transactions and removes any idle for more
 * than 10000 ms before calling its onTimeout. putTransaction wakes the thread and resets the wait
 * to 6000 ms; remove sets the wait to 0 once no transaction is left, which makes lock.wait block
 * until a notify. close stops the loop, after which every remaining transaction is timed out.
 */
package com.taldato.bailingvideo.engine.binstack.transaction;

import com.taldato.bailingvideo.engine.binstack.socket.Connection;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.util.LinkedLruCache;
import com.taldato.bailingvideo.engine.binstack.util.ListNode;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class TransactionManager extends Thread {

	private boolean running;
	private Object lock;
	private int timeoutMillis;
	public LinkedLruCache<String, Transaction> transactions;
	AtomicLong idCounter;
	Connection connection;

	public TransactionManager(Connection conn) {
		this.setName("BinTransactionManager");
		this.transactions = new LinkedLruCache<String, Transaction>();
		this.running = true;
		this.lock = new Object();
		this.timeoutMillis = 6000;
		this.connection = conn;
		this.idCounter = new AtomicLong();
	}

	final synchronized String newUuid() {
		return UUID.randomUUID().toString();
	}

	@Override
	public final void run() {
		while (running) {

			try {
				synchronized (lock) {
					lock.wait(timeoutMillis);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			transactions.order.resetCursor();
			for (Transaction tr = this.transactions
					.next(); tr != null; tr = this.transactions.next()) {
				// While transactions remain, a sweep runs at least every 6000 ms, so an idle
				// transaction is timed out between 10000 and about 16000 ms after its last
				// activity.
				boolean isIdleTimeout = (System.currentTimeMillis()
						- tr.lastActivity) > 10000 ? true : false;
				if (isIdleTimeout) {
					// Removing with ended set to true zeroes lastActivity first, so a response
					// that arrives after the timeout is ignored by onResponse.
					remove(tr.key, true);
					tr.onTimeout();
				}
			}

		}

		// After close, each remaining transaction is removed and its callback, if still set, gets
		// onTimeout.
		transactions.order.resetCursor();
		for (Transaction tr = transactions.next(); tr != null; tr = transactions
				.next()) {
			remove(tr.key, true);
			tr.onTimeout();
		}
	}

	public final synchronized void remove(String key, boolean ended) {
		ListNode<Transaction> node = transactions.remove(key);
		if (node != null && node.value != null && ended) {
			node.value.lastActivity = 0L;
		}
		if (this.transactions.order.length() == 0L) {
			timeoutMillis = 0;
		}
	}

	public final synchronized void putTransaction(String key, Transaction tr) {
		if (key == null)
			return;
		transactions.put(key, tr);
		timeoutMillis = 6000;
		synchronized (lock) {
			lock.notify();
		}
	}

	public final synchronized Transaction getTransaction(String key) {
		return transactions.get(key);
	}

	public final void close() {
		if (this.running) {
			this.running = false;
			synchronized (lock) {
				lock.notify();
			}
		}

	}

	/**
	 * Registers only when a callback is given, keyed by the request's key as set by the
	 * Transaction constructor; a transaction without a callback is never stored, so it is never
	 * timed out.
	 */
	public final Transaction createTransaction(Request request,
			BrokerCallback callback) {
		Transaction t = new Transaction(this, request, callback);
		if (callback != null) {
			putTransaction(request.getKey(), t);
		}
		return t;
	}

}
