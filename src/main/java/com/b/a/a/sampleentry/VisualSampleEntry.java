package com.b.a.a.sampleentry;

import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.Utf8;
import com.coremedia.iso.boxes.Container;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class VisualSampleEntry extends BaseSampleEntry implements Container {
    public int height;
    public int width;
    public double horizontalResolution = 72.0;
    public double verticalResolution = 72.0;
    public int frameCount = 1;
    private String compressorName = "";
    public int depth = 24;
    private long[] predefined = new long[3];

    public VisualSampleEntry() {
        super("avc1");
    }

    public VisualSampleEntry(String type) {
        super(type);
    }

    @Override
    public final void getBox(WritableByteChannel channel) throws IOException {
        channel.write(getHeader());
        // The fixed part is 78 bytes. frameCount ends at byte 42, the 32-byte name field ends at
        // 74, and depth and 65535 fill the last 4.
        ByteBuffer buffer = ByteBuffer.allocate(78);
        ((Buffer) buffer).position(6);
        IsoTypeWriter.writeUInt16(buffer, dataReferenceIndex);
        IsoTypeWriter.writeUInt16(buffer, 0);
        IsoTypeWriter.writeUInt16(buffer, 0);
        IsoTypeWriter.writeUInt32(buffer, predefined[0]);
        IsoTypeWriter.writeUInt32(buffer, predefined[1]);
        IsoTypeWriter.writeUInt32(buffer, predefined[2]);
        IsoTypeWriter.writeUInt16(buffer, width);
        IsoTypeWriter.writeUInt16(buffer, height);
        // Written as 16.16 fixed point, so the default 72.0 becomes 4718592 (72 × 65536).
        IsoTypeWriter.writeFixedPoint1616(buffer, horizontalResolution);
        IsoTypeWriter.writeFixedPoint1616(buffer, verticalResolution);
        IsoTypeWriter.writeUInt32(buffer, 0L);
        IsoTypeWriter.writeUInt16(buffer, frameCount);
        // The name field is one length byte plus 31 bytes. A name over 31 UTF-8 bytes overflows
        // the 78-byte buffer.
        IsoTypeWriter.writeUInt8(buffer, Utf8.utf8StringLengthInBytes(compressorName));
        buffer.put(Utf8.convert(compressorName));
        int nameLength = Utf8.utf8StringLengthInBytes(compressorName);
        // pad the compressor name field to 31 bytes
        while (nameLength < 31) {
            nameLength++;
            buffer.put((byte) 0);
        }
        IsoTypeWriter.writeUInt16(buffer, depth);
        IsoTypeWriter.writeUInt16(buffer, 65535);
        channel.write((ByteBuffer) ((Buffer) buffer).rewind());
        writeContainer(channel);
    }

    @Override
    public final long getSize() {
        long contentSize = getContainerSize() + 78L;
        // The header is 8 bytes unless largeBox or a total of 2^32 or more forces 16. With no
        // children the size is 86.
        return contentSize + (!largeBox && 8L + contentSize < 4294967296L ? 8 : 16);
    }
}
