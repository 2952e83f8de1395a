// Stand-in for outside code: one message of the signalling server's wire format, as the server
// stand-in reads and writes it (written apart from the engine's codec).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An opcode byte, short fields (type, 1-byte length, bytes), bodies (0xFF, 2-byte little-endian
 * length, bytes) and a 0x00 end byte. Numbers are little-endian in as few bytes as hold them,
 * strings UTF-8.
 */
public final class Frame {
    public final byte op;
    public final List<Byte> types = new ArrayList<>();
    public final List<byte[]> values = new ArrayList<>();
    public final List<byte[]> bodies = new ArrayList<>();
    /** The user of the connection it came from, when received. */
    public String from;

    public Frame(int op) {
        this.op = (byte) op;
    }

    public Frame put(int type, byte[] value) {
        if (value != null) {
            types.add((byte) type);
            values.add(value);
        }
        return this;
    }

    public Frame put(int type, String value) {
        return put(type, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public Frame put(int type, long value) {
        int n = 1;
        while (n < 8 && (value >>> (n * 8)) != 0) {
            n++;
        }
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (value >>> (i * 8));
        }
        return put(type, b);
    }

    public Frame body(String text) {
        bodies.add(text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public byte[] get(int type) {
        int i = types.indexOf((byte) type);
        return i < 0 ? null : values.get(i);
    }

    public boolean has(int type) {
        return get(type) != null;
    }

    public String str(int type) {
        byte[] b = get(type);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    public long num(int type) {
        byte[] b = get(type);
        long v = 0;
        for (int i = 0; b != null && i < b.length; i++) {
            v |= (b[i] & 0xFFL) << (i * 8);
        }
        return v;
    }

    public String text(int body) {
        return new String(bodies.get(body), StandardCharsets.UTF_8);
    }

    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(op);
        for (int i = 0; i < types.size(); i++) {
            out.write(types.get(i));
            out.write(values.get(i).length);
            out.write(values.get(i), 0, values.get(i).length);
        }
        for (byte[] b : bodies) {
            out.write(0xFF);
            out.write(b.length & 0xFF);
            out.write(b.length >> 8);
            out.write(b, 0, b.length);
        }
        out.write(0);
        return out.toByteArray();
    }

    public static Frame read(DataInputStream in) throws IOException {
        Frame f = new Frame(in.readByte());
        for (int type; (type = in.readByte()) != 0; ) {
            int len = type == -1 ? in.readUnsignedByte() | in.readUnsignedByte() << 8 : in.readUnsignedByte();
            byte[] value = new byte[len];
            in.readFully(value);
            if (type == -1) {
                f.bodies.add(value);
            } else {
                f.put(type, value);
            }
        }
        return f;
    }
}
