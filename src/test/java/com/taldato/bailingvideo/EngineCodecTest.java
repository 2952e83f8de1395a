/*
 * Checks the binary message codec in both directions. It covers Request encoding, MessageParser
 * decoding even one byte at a time, Response keys, and refusal of unknown codes and oversized
 * input. It also checks agreement with the Frame reader and writer that the test server uses.
 * request() builds the same message for every test. Each test uses fresh parsers, because a parser
 * keeps partial input between parse calls.
 */
package com.taldato.bailingvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taldato.bailingvideo.engine.binstack.codes.BinField;
import com.taldato.bailingvideo.engine.binstack.codes.Message;
import com.taldato.bailingvideo.engine.binstack.codes.MessageKind;
import com.taldato.bailingvideo.engine.binstack.codes.MessageParser;
import com.taldato.bailingvideo.engine.binstack.codes.ProtocolException;
import com.taldato.bailingvideo.engine.binstack.codes.Request;
import com.taldato.bailingvideo.engine.binstack.codes.Response;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import standin.Frame;

/** The wire codec, and the stand-in server reading and writing the same format. */
public class EngineCodecTest {
    private final byte[] sdp = new byte[300];

    /**
     * Header 4 holds the key that getKey returns. Header 18 holds a non-ASCII character, so the
     * parser and Frame must agree on the string encoding.
     */
    private Request request() {
        for (int i = 0; i < sdp.length; i++) {
            sdp[i] = (byte) i;
        }
        Request r = new Request((byte) 3);
        r.addHeader(new BinField((byte) 13, 4L));
        r.addHeader(new BinField((byte) 4, "7-key"));
        r.addHeader(new BinField((byte) 19, 300L));
        r.addHeader(new BinField((byte) 18, "sälle"));
        r.addBodyBytes(sdp);
        return r;
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] b = new byte[buffer.remaining()];
        buffer.get(b);
        return b;
    }

    @Test
    public void messagesEncodeAndParseWhenSplitAcrossReads() throws Exception {
        byte[] wire = bytes(request().encode());
        assertEquals(1 + 3 + 7 + 4 + 8 + 303 + 1, wire.length);
        MessageParser parser = new MessageParser();
        List<Message> got = new ArrayList<>();
        // The 327-byte message is fed twice, one byte per parse call, and parse returns null until
        // a message completes. Exactly two messages come back, and the second one shows that the
        // parser starts cleanly after the first.
        for (int i = 0; i < wire.length * 2; i++) {
            LinkedList<Message> done = parser.parse(new byte[]{wire[i % wire.length]}, 1);
            if (done != null) {
                got.addAll(done);
            }
        }
        assertEquals(2, got.size());
        Message m = got.get(1);
        assertTrue(m.isKind(MessageKind.CinRequest));
        assertEquals(3, m.opcode);
        assertEquals("7-key", m.getKey());
        assertEquals(4L, m.typeThirteenHeader.getLong());
        assertEquals(300L, m.findHeader((byte) 19).getLong());
        assertEquals("sälle", m.findHeader((byte) 18).getString());
        assertArrayEquals(sdp, m.firstBody().body);
    }

    @Test
    public void theStandInReadsAndWritesTheSameFormat() throws Exception {
        Frame f = Frame.read(new DataInputStream(new ByteArrayInputStream(bytes(request().encode()))));
        assertEquals(300L, f.num(19));
        assertEquals("sälle", f.str(18));
        assertArrayEquals(sdp, f.bodies.get(0));

        byte[] wire = new Frame(0x80).put(4, "7-key").put(21, 65536L).body("{}").encode();
        Response reply = new MessageParser().parse(wire, wire.length).get(0).asResponse();
        assertEquals("7-key", reply.getKey());
        assertEquals(65536L, reply.findHeader((byte) 21).getLong());
        assertEquals("{}", reply.firstBody().getString());
    }

    @Test
    public void aReplyKeepsTheKeyAndBadCodesAreRefusedOrMapped() throws Exception {
        Response reply = new Response(request());
        // (byte) -128 is 0x80, the code the Frame reply in the previous test is built with; the
        // reply also copies the request's key.
        assertTrue(reply.hasCode((byte) -128));
        assertEquals("7-key", reply.getKey());
        byte[] wire = bytes(reply.encode());
        assertEquals("7-key", new MessageParser().parse(wire, wire.length).get(0).getKey());
        try {
            // A first byte of 126 is no known method, so the parser throws after two bytes.
            new MessageParser().parse(new byte[]{126, 0}, 2);
            fail();
        } catch (ProtocolException expected) {
            assertEquals("BinRequestMethod.Unknown", expected.getMessage());
        }
        // 0x85 as a byte is -123 and maps to its unsigned value 133, while -1 (0xFF) maps to 1
        // rather than 255.
        assertEquals(1, ErrorMapper.mapErrorCode((byte) -1));
        assertEquals(133, ErrorMapper.mapErrorCode((byte) 0x85));
    }

    @Test
    public void aMessageIsRefusedOnceItsBodiesPassTheSizeLimit() throws Exception {
        // Each feed is 65538 bytes beginning with three 0xFF bytes. Up to 40 feeds, about 2.6 MB,
        // are allowed before fail(), and every feed before the limit must return null.
        byte[] body = new byte[3 + 65535];
        body[0] = body[1] = body[2] = -1;
        MessageParser parser = new MessageParser();
        assertNull(parser.parse(new byte[]{3}, 1));
        try {
            for (int i = 0; i < 40; i++) {
                assertNull(parser.parse(body, body.length));
            }
            fail();
        } catch (ProtocolException expected) {
            assertTrue(expected.getMessage().startsWith("Out of MaxMessageSize"));
        }
    }
}
