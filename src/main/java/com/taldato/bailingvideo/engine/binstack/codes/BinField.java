package com.taldato.bailingvideo.engine.binstack.codes;

import java.nio.charset.Charset;

/**
 * One field of a message: a type byte and its bytes. Numbers are written little-endian in as
 * few bytes as hold them (1 to 8), like the body length; strings are UTF-8.
 */
public class BinField {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	public byte type;
	public byte[] body;
	/**
	 * Set when the field was built from a number; parsed fields read as strings.
	 */
	private boolean number;

	public BinField(byte type) {
		this.type = type;
	}

	public BinField(byte type, byte[] body) {
		this.type = type;
		setBody(body);
	}

	public BinField(byte type, String value) {
		this(type, value == null ? null : value.getBytes(UTF8));
	}

	public BinField(byte type, long value) {
		this.type = type;
		this.number = true;
		int n = 1;
		while (n < 8 && (value >>> (n * 8)) != 0) {
			n++;
		}
		byte[] buf = new byte[n];
		for (int i = 0; i < n; i++) {
			buf[i] = (byte) (value >>> (i * 8));
		}
		setBody(buf);
	}

	public void setBody(byte[] buf) {
		body = buf;
	}

	public final int length() {
		return body == null ? 0 : body.length;
	}

	public final boolean matches(byte t) {
		return type == t;
	}

	public final boolean isStringValue() {
		return !number;
	}

	public final String getString() {
		return body == null ? "" : new String(body, UTF8);
	}

	public final long getLong() {
		long value = 0;
		for (int i = 0; i < length() && i < 8; i++) {
			value |= (body[i] & 0xFFL) << (i * 8);
		}
		return value;
	}

	public String toString(boolean full) {
		String value = number ? String.valueOf(getLong()) : getString();
		if (!full && value.length() > 64) {
			value = value.substring(0, 64) + "...";
		}
		return "Field " + type + " (" + length() + "): " + value + "\r\n";
	}

	@Override
	public String toString() {
		return toString(true);
	}
}
