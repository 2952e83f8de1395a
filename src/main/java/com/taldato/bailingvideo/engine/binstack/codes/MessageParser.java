/*
 * Turns a byte stream into Messages incrementally. parse accepts arbitrary chunks, and all state
 * between calls lives in fields: the message, header and body being read, half of a two-byte
 * length, and the byte count. One parser must therefore see one stream, in order. Each message is
 * an opcode byte, then headers of type, length and body until a zero type byte, where type -1
 * marks an extended header with a two-byte little-endian length. finishHeader attaches each
 * completed header and enforces the size cap from ProtocolLimits by throwing ProtocolException.
 */
package com.taldato.bailingvideo.engine.binstack.codes;

import java.util.ArrayList;
import java.util.LinkedList;

public final class MessageParser {
	/**
	 * Messages completed during the current parse call; they are drained into the returned list
	 * each time.
	 */
	private ArrayList<Message> messages;
	private BinField currentHeader;
	/**
	 * Expected body size of currentHeader; 0 means its length has not been read yet.
	 */
	private int bodyLength;
	/**
	 * Body bytes already copied when a body spans chunks.
	 */
	private int bodyOffset;
	private int consumedBytes;
	/**
	 * First byte of a two-byte length that is waiting for its second; null when none is pending.
	 */
	private Byte pendingLengthByte;
	private Message currentMessage;

	public MessageParser() {
		this.messages = new ArrayList<Message>();
		this.bodyOffset = 0;
		this.bodyLength = 0;
		this.consumedBytes = 0;
		this.pendingLengthByte = null;
	}

	/**
	 * Reads only the first size bytes of data. Returns the messages this chunk completed, or null
	 * if there are none; a message still incomplete stays in the fields for the next call. After a
	 * ProtocolException the fields keep their partial state.
	 */
	public final LinkedList<Message> parse(final byte[] data, final int size)
			throws ProtocolException {
		int index = 0;
		while (true) {
			if (index >= size) {
				break;
			}
			if (currentMessage == null) {
				// Same sign test as Message: 0 to 127 starts a request, negative bytes a
				// response.
				if ((data[index] | 0x7F) == 0x7F) {
					final byte opcode = data[index];
					// Opcodes 126 and -2 are rejected outright.
					if (opcode == 126) {
						throw new ProtocolException("BinRequestMethod.Unknown");
					}
					currentMessage = new Request(opcode);
				} else {
					final byte opcode = data[index];
					if (opcode == -2) {
						throw new ProtocolException(
								"BinResponseCode.Unknown");
					}
					currentMessage = new Response(opcode);
				}
				// consumedBytes includes the opcode byte.
				consumedBytes++;
				index++;
				continue;
			}
			if (currentHeader == null) {
				// a zero byte in header position ends the message
				if (data[index] == 0) {
					// Checked as each header ends and again when the end byte arrives;
					// consumedBytes counts the opcode, headers and bodies but not the end byte.
					if (consumedBytes >= ProtocolLimits.getMaxMessageSize()) {
						throw new ProtocolException(
								"Out of MaxMessageSize.MessageSize is:"
										+ consumedBytes);
					}
					consumedBytes = 0;
					messages.add(currentMessage);
					currentMessage = null;
					index++;
					continue;
				} else if (data[index] == -1) {
					currentHeader = new ExtendedHeader();
				} else {
					currentHeader = new BinField(data[index]);
				}
				index++;
				continue;
			} else if (bodyLength == 0) {
				// extended headers have a two-byte little-endian length
				if (currentHeader.matches((byte) -1)) {
					if (pendingLengthByte == null) {
						pendingLengthByte = data[index];
						index++;
						continue;
					}
					// Low byte first: 0x2C then 0x01 gives 44 + 256 = 300.
					bodyLength = (pendingLengthByte & 0xff)
							| ((data[index] & 0xff) << 8);
					pendingLengthByte = null;
					index++;
					// A zero length means no body bytes follow, so the header is finished at once.
					if (bodyLength == 0) {
						finishHeader();
					}
					continue;
				}
				bodyLength = data[index] & 0xff;
				index++;
				if (bodyLength == 0) {
					finishHeader();
				}
				continue;
			}
			final int rest = size - index;
			// Fast path: a body that starts in this chunk and fits in it is copied in one step.
			// Otherwise it arrives in pieces: with length 10 and 4 bytes left, 4 are copied and
			// bodyOffset becomes 4; the next call copies the remaining 6 and finishes the header.
			if (bodyOffset == 0 && bodyLength <= rest) {
				currentHeader.body = new byte[bodyLength];
				System.arraycopy(data, index, currentHeader.body, 0,
						currentHeader.body.length);
				index += bodyLength;
				finishHeader();
				continue;
			}
			// The body array is allocated once, on the first partial piece.
			if (currentHeader.body == null) {
				currentHeader.body = new byte[bodyLength];
			}
			if (bodyLength - bodyOffset <= rest) {
				final int need = bodyLength - bodyOffset;
				System.arraycopy(data, index, currentHeader.body, bodyOffset,
						need);
				index += need;
				finishHeader();
			} else {
				System.arraycopy(data, index, currentHeader.body, bodyOffset,
						rest);
				bodyOffset += rest;
				index = size;
			}
		}
		if (messages.size() > 0) {
			final LinkedList<Message> list = new LinkedList<Message>();
			for (final Message m : messages) {
				list.add(m);
			}
			messages.clear();
			return list;
		}
		return null;
	}

	/**
	 * Rejects header type -2. For a short header it counts the type and one length byte, and for
	 * an extended one the type and two length bytes, matching encode. It then resets the header
	 * state so the next byte is read as a type.
	 */
	private void finishHeader() throws ProtocolException {
		if (currentHeader.matches((byte) -2)) {
			throw new ProtocolException("BinHeaderType.Unknown");
		}
		if (currentHeader.matches((byte) -1)) {
			currentMessage.addBody((ExtendedHeader) currentHeader);
			consumedBytes += bodyLength + 3;
		} else {
			currentMessage.addHeader(currentHeader);
			consumedBytes += bodyLength + 2;
		}
		if (consumedBytes >= ProtocolLimits.getMaxMessageSize()) {
			throw new ProtocolException("Out of MaxMessageSize.MessageSize is:" + consumedBytes);
		}
		currentHeader = null;
		bodyLength = 0;
		bodyOffset = 0;
	}
}
