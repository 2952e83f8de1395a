/*
 * Holds the message size cap of 2097152 bytes (2 MiB), set in the static block and read by the
 * parser; init has an empty body, so calling it only forces class loading.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

public final class ProtocolLimits {
	private static int maxMessageSize;

	public static void init() {
	}

	static {
		maxMessageSize = 2097152;
		validating = true;
	}

	public static int getMaxMessageSize() {
		return maxMessageSize;
	}

	private static boolean validating;
}
