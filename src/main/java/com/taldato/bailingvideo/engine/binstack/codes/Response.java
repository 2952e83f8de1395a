package com.taldato.bailingvideo.engine.binstack.codes;

public final class Response extends Message {
	/**
	 * Package-private: the parser builds responses from a raw code.
	 */
	Response(byte code) {
		super(code);
	}

	public Response(Request request) {
		// Replies built from a request use opcode -128 and keep its headers 1 to 4 (4 is the key).
		super((byte) -128);
		for (BinField header : request.headers) {
			if (header == null) {
				continue;
			}
			// copy header types 1 to 4 from the request
			switch (header.type) {

				case 1 :
				case 2 :
				case 3 :
				case 4 :
					addHeader(header);
					break;
				default :
					break;
			}
		}
	}

	public final boolean hasCode(byte code) {
		return (opcode == code);
	}

}
