/*
 * Message subclass the parser builds for opcodes 0 to 127; it counts as a heartbeat exactly when
 * the opcode is 16, as Message does.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

public final class Request extends Message {
	public Request(byte code) {
		super(code);
	}

	@Override
	public final boolean isHeartbeat() {
		boolean heartbeat = false;
		if (16 == this.opcode) {
			heartbeat = true;
		}
		return heartbeat;
	}
}
