package com.b.a.a.sampleentry;

import com.coremedia.iso.IsoTypeWriter;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class AudioSampleEntry extends BaseSampleEntry {
    public int channelCount;
    public long sampleRate;
    private int soundVersion;
    private int compressionId;
    private int packetSize;
    private long samplesPerPacket;
    private long bytesPerPacket;
    private long bytesPerFrame;
    private long bytesPerSample;
    private int revisionLevel;
    private long vendor;
    private byte[] extraData;
    public int sampleSize;

    public AudioSampleEntry(String type) {
        super(type);
    }

    /**
     * The fixed part is 28 bytes for version 0, 44 for version 1 (four extra 32-bit fields) and 64
     * for version 2. getSize must use the same sizes.
     */
    @Override
    public final void getBox(WritableByteChannel channel) throws IOException {
        channel.write(getHeader());
        int size;
        if (this.soundVersion == 1) {
            size = 16;
        } else {
            size = 0;
        }
        size += 28;
        ByteBuffer buffer = ByteBuffer.allocate(size + (this.soundVersion == 2 ? 36 : 0));
        ((Buffer) buffer).position(6);
        IsoTypeWriter.writeUInt16(buffer, dataReferenceIndex);
        IsoTypeWriter.writeUInt16(buffer, this.soundVersion);
        IsoTypeWriter.writeUInt16(buffer, revisionLevel);
        IsoTypeWriter.writeUInt32(buffer, vendor);
        IsoTypeWriter.writeUInt16(buffer, channelCount);
        IsoTypeWriter.writeUInt16(buffer, sampleSize);
        IsoTypeWriter.writeUInt16(buffer, compressionId);
        IsoTypeWriter.writeUInt16(buffer, packetSize);
        // Other types store the rate as 16.16 fixed point, so 44100 becomes 2890137600. Only rates
        // below 65536 fit in 32 bits.
        if (type.equals("mlpa")) {
            IsoTypeWriter.writeUInt32(buffer, sampleRate);
        } else {
            IsoTypeWriter.writeUInt32(buffer, sampleRate << 16);
        }
        if (this.soundVersion == 1) {
            IsoTypeWriter.writeUInt32(buffer, samplesPerPacket);
            IsoTypeWriter.writeUInt32(buffer, bytesPerPacket);
            IsoTypeWriter.writeUInt32(buffer, bytesPerFrame);
            IsoTypeWriter.writeUInt32(buffer, bytesPerSample);
        }
        if (this.soundVersion == 2) {
            IsoTypeWriter.writeUInt32(buffer, samplesPerPacket);
            IsoTypeWriter.writeUInt32(buffer, bytesPerPacket);
            IsoTypeWriter.writeUInt32(buffer, bytesPerFrame);
            IsoTypeWriter.writeUInt32(buffer, bytesPerSample);
            // Exactly 20 bytes remain at this point. A longer extraData throws
            // BufferOverflowException, a shorter one leaves zeros, and null throws.
            buffer.put(extraData);
        }
        channel.write((ByteBuffer) ((Buffer) buffer).rewind());
        // Child boxes follow the fixed fields.
        writeContainer(channel);
    }

    @Override
    public final long getSize() {
        int size;
        if (this.soundVersion == 1) {
            size = 16;
        } else {
            size = 0;
        }
        size += 28;
        long contentSize = size + (this.soundVersion == 2 ? 36 : 0) + getContainerSize();
        // The header is 8 bytes, or 16 when largeBox is set or the total would reach 2^32. Version
        // 0 with no children gives 36.
        return contentSize + (!largeBox && 8L + contentSize < 4294967296L ? 8 : 16);
    }

    @Override
    public final String toString() {
        return "AudioSampleEntry{bytesPerSample=" + bytesPerSample + ", bytesPerFrame=" + bytesPerFrame + ", bytesPerPacket=" + bytesPerPacket
                + ", samplesPerPacket=" + samplesPerPacket + ", packetSize=" + packetSize + ", compressionId=" + compressionId + ", soundVersion="
                + soundVersion + ", sampleRate=" + sampleRate + ", sampleSize=" + sampleSize + ", channelCount=" + channelCount + ", boxes="
                + getBoxes() + "}";
    }
}
