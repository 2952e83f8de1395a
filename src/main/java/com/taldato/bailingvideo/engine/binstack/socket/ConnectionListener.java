/*
 * Callbacks for a connection opening, closing or hitting an error; none of them take arguments.
 */
package com.taldato.bailingvideo.engine.binstack.socket;

public interface ConnectionListener {
	public void onOpen();

	public void onClose();

	public void onError();
}
