/*
 * Holds one protocol message: an opcode, ordered short headers and a list of extended bodies, with
 * the opcode's sign deciding whether it is a request or a response. Headers go in through
 * addHeader, which also remembers several types in public fields; the parser fills messages this
 * way and encode turns them back into bytes. The layout encode writes is the one MessageParser
 * reads: the opcode, then headers as type, length and body, then bodies with two-byte lengths,
 * then a closing zero.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Message {
	public byte opcode;
	public BinField keyHeader;
	public BinField typeOneHeader;
	public BinField typeTwoHeader;
	public BinField typeThreeHeader;
	public BinField typeTenHeader;
	public BinField typeThirteenHeader;
	private MessageKind kind;
	/**
	 * Every header in arrival order; unlike the typed fields, all headers of the same type are
	 * kept.
	 */
	ArrayList<BinField> headers;
	public ArrayList<ExtendedHeader> bodies;

	public final void addBody(ExtendedHeader h) {
		if (h == null) {
			return;
		}
		bodies.add(h);
	}

	public final void addBodyBytes(byte[] buf) {
		if (buf == null) {
			return;
		}
		bodies.add(new ExtendedHeader(buf));
	}

	/**
	 * Appends in order; unlike addBody, null elements are not filtered out here.
	 */
	public final void addBodies(ArrayList<ExtendedHeader> headers) {
		for (ExtendedHeader extendedHeader : headers) {
			bodies.add(extendedHeader);
		}

	}

	/**
	 * Null is ignored. The header always goes into headers; for types 1, 2, 3, 4, 10 and 13 it
	 * also replaces the matching field, so that field holds the last header of its type while
	 * findHeader returns the first.
	 */
	public final void addHeader(BinField h) {
		if (h == null) {
			return;
		}
		byte type = h.type;
		switch (type) {
			// type 4 carries the transaction key
			case 4 :
				headers.add(h);
				keyHeader = h;
				break;
			case 1 :
				headers.add(h);
				typeOneHeader = h;
				break;
			case 2 :
				headers.add(h);
				typeTwoHeader = h;
				break;
			case 3 :
				headers.add(h);
				typeThreeHeader = h;
				break;
			case 10 :
				headers.add(h);
				typeTenHeader = h;
				break;

			case 0xd :
				headers.add(h);
				typeThirteenHeader = h;
				break;

			default :
				headers.add(h);
				break;
		}
	}

	public Message(byte code) {
		this.opcode = code;
		// requests use opcodes 0..127, responses the negative byte range
		this.kind = (this.opcode | 0x7F) == 0x7F
				? MessageKind.CinRequest
				: MessageKind.CinResponse;
		headers = new ArrayList<BinField>();
		bodies = new ArrayList<ExtendedHeader>();
	}

	/**
	 * Returns null instead of throwing when no body has been added.
	 */
	public final ExtendedHeader firstBody() {
		try {
			return bodies.get(0);
		} catch (Exception e) {
			return null;
		}
	}


	public final BinField findHeader(byte type) {
		for (BinField header : headers) {
			if (header.type == type) {
				return header;
			}
		}
		return null;
	}

	/**
	 * Falls back to "-1" when there is no type 4 header or it does not hold a string.
	 */
	public final String getKey() {
		if (keyHeader == null || !keyHeader.isStringValue()) {
			return "-1";
		}
		return keyHeader.getString();
	}

	public final boolean isKind(MessageKind k) {
		return (kind == k);
	}

	public boolean isHeartbeat() {
		return (16 == opcode);
	}

	public final boolean hasHeader(byte ht) {
		return null != findHeader(ht);
	}

	/**
	 * Sizes the buffer exactly before writing: the 2 covers the opcode and the closing zero, each
	 * header adds its type and length bytes, and each body adds its type and two length bytes.
	 * Example: one 5-byte header and one 300-byte body give 2 + 7 + 303 = 312 bytes, and the body
	 * length goes out as 44 then 1. The buffer is flipped, so it comes back ready to read from
	 * position 0.
	 */
	public final ByteBuffer encode() {
		int bufferSize = 2;
		for (BinField bf : headers) {
			bufferSize += (bf.length() + 2);
		}
		for (ExtendedHeader extendedheader : bodies) {
			bufferSize += (extendedheader.length() + 3);
		}
		ByteBuffer bb = ByteBuffer.allocate(bufferSize);
		bb.put(this.opcode);
		for (BinField bf : headers) {
			int len = bf.length();
			bb.put(bf.type);
			bb.put((byte) len);
			// An empty header is written as its type and a zero length only.
			if (len <= 0) {
				continue;
			}
			bb.put(bf.body, 0, len);
		}
		int len;
		for (ExtendedHeader eb : bodies) {
			len = eb.length();
			bb.put(eb.type);
			bb.put((byte) (len & 0xFF));
			bb.put((byte) ((len >> 8) & 0xFF));
			if (len <= 0) {
				continue;
			}
			bb.put(eb.body, 0, len);
		}
		// end-of-message marker
		bb.put((byte) 0);
		((Buffer) bb).flip();
		return bb;
	}

	/**
	 * Returns null for responses; a request-kind object must have been created as a Request, as
	 * the parser does, or the cast throws.
	 */
	public final Request asRequest() {
		if (this.kind == MessageKind.CinRequest) {
			return (Request) this;
		}
		return null;
	}

	public final Response asResponse() {
		if (this.kind == MessageKind.CinResponse) {
			return (Response) this;
		}
		return null;
	}

	/**
	 * Same layout as toString, but uses the short header form and describeShort for bodies;
	 * RequestMethod.nameOf gives null for an unmapped opcode, which is appended as the text null.
	 */
	public final String describe() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("This message is: ");
		buffer.append(this.kind);
		buffer.append("\r\n");
		if (this.isKind(MessageKind.CinRequest)) {
			buffer.append("Method : ");
			buffer.append(RequestMethod.nameOf(this.opcode));
			buffer.append("\r\n");
		} else {
			buffer.append("ResponseCode : ");
			buffer.append(ByteNameLookup.nameOf(this.opcode));
			buffer.append("\r\n");
		}
		for (BinField bf : headers) {
			buffer.append(bf.toString(false));
		}
		for (ExtendedHeader eb : bodies) {
			buffer.append(eb.describeShort());
		}
		return buffer.toString();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("This message is: ");
		buffer.append(this.kind);
		buffer.append("\r\n");
		if (this.isKind(MessageKind.CinRequest)) {
			buffer.append("Method : ");
			buffer.append(RequestMethod.nameOf(this.opcode));
			buffer.append("\r\n");
		} else {
			buffer.append("ResponseCode : ");
			buffer.append(ByteNameLookup.nameOf(this.opcode));
			buffer.append("\r\n");
		}
		for (BinField bf : headers) {
			buffer.append(bf.toString(true));
		}
		for (ExtendedHeader eb : bodies) {
			buffer.append(eb.toString());
		}
		return buffer.toString();
	}
}
