package com.taldato.bailingvideo.engine.binstack.codes;

/**
 * A message is a request (opcode 0 to 127) or a response (negative opcode).
 */
public enum MessageKind {
	CinRequest, CinResponse
}
