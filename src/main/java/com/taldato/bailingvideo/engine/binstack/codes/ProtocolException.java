/*
 * Checked exception the parser throws for rejected opcodes, rejected header types and oversized
 * messages.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

public final class ProtocolException extends Exception {
	public ProtocolException() {
		super("Protocol conversion error");
	}

	public ProtocolException(String s) {
		super(s);
	}

}
