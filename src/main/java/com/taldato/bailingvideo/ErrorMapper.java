package com.taldato.bailingvideo;

/**
 * Turns a failed request's response code into the reason given to listeners and broadcasts.
 */
public final class ErrorMapper {
    /**
     * -1 (no response: the request timed out) gives 1; a response code gives its unsigned value,
     * 128 to 255 (0x81 gives 129). Send and connection errors are reported as 2 by the callers.
     */
    public static int mapErrorCode(byte code) {
        return code == -1 ? 1 : code & 0xFF;
    }
}
