/*
 * Tracks one request and the response it gets. The constructor gives a keyless request a type 4
 * key made of a counter and a UUID. sendRequest passes the transaction to the connection, and
 * createTransaction registers it with the manager when there is a callback, so the idle sweep can
 * find it. At most one callback delivery happens, because each delivery runs under the key's
 * monitor and clears the callback. lastActivity measures idleness and, when set to 0 by the
 * manager, marks the transaction as ended.
 */
package com.taldato.bailingvideo.engine.binstack.transaction;

import com.taldato.bailingvideo.engine.binstack.codes.BinField;
import com.taldato.bailingvideo.engine.binstack.codes.ExtendedHeader;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;

import java.util.ArrayList;

/**
 * 会话
 * 
 *
 */
public final class Transaction {
	/**
	 * The manager of the connection this transaction belongs to.
	 */
	private TransactionManager manager;
	public Request request;
	public Response response;
	private BrokerCallback callback;
	/**
	 * Time of creation or of the last interim response, in milliseconds; 0 means the manager
	 * removed it as ended, and onResponse then ignores any later response.
	 */
	long lastActivity;
	private ArrayList<ExtendedHeader> responseBodies;
	public String key;

	public Transaction(TransactionManager tm, Request request,
	                   BrokerCallback callback) {
		manager = tm;
		this.request = request;
		if (manager != null && this.request.keyHeader == null) {
			// Restarts the counter at 0 so the key's numeric prefix stays within int range.
			if (manager.idCounter.longValue() > Integer.MAX_VALUE) {
				manager.idCounter.set(0);
			}
			// header type 4 carries the transaction key
			this.request.addHeader(new BinField((byte) 4,
					(manager.idCounter.getAndIncrement() + "-" + manager.newUuid())));
		}
		this.lastActivity = System.currentTimeMillis();
		this.callback = callback;
		this.key = request.getKey();
		System.out.println("CinStack CreateTransaction");
	}

	public final void cancel() {
		if (manager == null || key == null)
			return;
		manager.remove(key, false);
	}

	public final synchronized void sendRequest() {
		if (request == null) {
			return;
		}
		if (manager == null || manager.connection == null
				|| !manager.connection.isConnected()) {
			synchronized (key) {
				if (callback != null) {
					callback.onError(this);
					callback = null;
				}
			}
			return;
		}
		manager.connection.sendTransaction(this);
	}

	/**
	 * Builds a reply that carries the request's headers 1 to 4 and sends it; nothing is sent when
	 * there is no connection.
	 */
	public final void send() {
		response = new Response(request);
		if (manager == null || manager.connection == null
				|| !manager.connection.isConnected()) {
			return;
		}
		manager.connection.send(response);
	}

	public final void onResponse(Response res) {
		if (0 == lastActivity) {
			return;
		}
		this.response = res;
		System.out.println("CinStack ResponseReceived. TransactionKey:\r\n"
				+ key);
		System.out.println("CinStack ResponseReceived. TransactionKey:\r\n"
				+ response);
		// interim response: collect its bodies and keep waiting for the final one
		if (res.hasCode((byte) -78)) {
			if (responseBodies == null) {
				responseBodies = new ArrayList<ExtendedHeader>();
			}
			responseBodies.addAll(res.bodies);
			lastActivity = System.currentTimeMillis();
			// Re-registering also resets the manager's wait to 6000 ms and wakes its thread.
			manager.putTransaction(key, this);
			return;
		}

		synchronized (key) {
			if (callback != null) {
				if (responseBodies != null) {
					response.addBodies(responseBodies);
				}
				callback.onResponse(this);
				callback = null;
			}
		}
	}

	public final void onTimeout() {
		synchronized (key) {
			if (callback != null) {
				callback.onTimeout(this);
				callback = null;
			}
		}
	}

	public final void onSendFailed() {
		synchronized (key) {
			if (callback != null) {
				callback.onError(this);
				callback = null;
			}
		}
	}
}
