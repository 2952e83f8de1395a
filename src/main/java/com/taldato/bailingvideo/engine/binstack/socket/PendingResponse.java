/*
 * Plain holder pairing a Response with its Transaction; the two fields have package access and no
 * accessors.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

import com.taldato.bailingvideo.engine.binstack.transaction.Transaction;
import com.taldato.bailingvideo.engine.binstack.codes.Response;

public final class PendingResponse {
	Response response;
	Transaction transaction;
	public PendingResponse(Response res, Transaction tr) {
		this.response = res;
		this.transaction = tr;
	}
}
