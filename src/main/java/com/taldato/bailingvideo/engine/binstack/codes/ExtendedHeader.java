/*
 * Field with type byte -1 that Message.encode writes with a two-byte length; setBody stores null
 * for a buffer over 65535 bytes, and both text forms print a fixed marker for bodies over 255.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

public final class ExtendedHeader extends BinField {
	public ExtendedHeader() {
		super((byte) -1);
	}

	public ExtendedHeader(byte[] body) {
		super((byte) -1, body);
	}

	public ExtendedHeader(String body) {
		super((byte) -1, body);
	}

	@Override
	public final void setBody(byte[] buf) {
		if (buf == null) {
			super.body = null;
			return;
		}
		// 65535 is the largest value the two length bytes can express.
		if (buf.length > 65535) {
			body = null;
			return;
		}
		body = buf;
	}

	@Override
	public final String toString() {
		if (length() > 255) {
			return "Body: TOOOOOOOOOOOOLOOOOOOONG";
		}
		return super.toString();
	}

	public final String describeShort() {
		if (length() > 255) {
			return "Body: TOOOOOOOOOOOOLOOOOOOONG";
		}
		return super.toString(false);
	}
}
