/*
 * Checks the bytes the MP4 audio and visual sample entry boxes write against the ISO base media
 * sample entry layout. The write helper serialises a box and checks that its declared size equals
 * the bytes written. Each test then reads fields at 8 plus their offset inside the entry, past the
 * size-and-type header.
 */
package com.b.a.a.sampleentry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.coremedia.iso.boxes.Box;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.Arrays;

public class SampleEntryTest {

    /**
     * The size check catches a getSize that disagrees with getBox before any field is read.
     */
    private static ByteBuffer write(Box box) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box.getBox(Channels.newChannel(out));
        assertEquals(box.getSize(), out.size());
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Test
    public void audioEntryWritesItsFieldsAndChildren() throws IOException {
        AudioSampleEntry entry = new AudioSampleEntry("mp4a");
        entry.channelCount = 2;
        entry.sampleSize = 16;
        entry.sampleRate = 44100;
        ByteBuffer box = write(entry);
        // 36 is the 8-byte header plus 28 audio entry bytes, with no children yet.
        assertEquals(36, box.getInt(0));
        assertEquals("mp4a", new String(Arrays.copyOfRange(box.array(), 4, 8)));
        assertEquals(1, box.getShort(8 + 6));
        assertEquals(2, box.getShort(8 + 16));
        assertEquals(16, box.getShort(8 + 18));
        // The rate is a 16.16 fixed value with 44100 in the high half; the mask reads the int as
        // unsigned, since 44100 << 16 (2890137600) passes Integer.MAX_VALUE.
        assertEquals(44100L << 16, box.getInt(8 + 24) & 0xFFFFFFFFL);

        AudioSampleEntry child = new AudioSampleEntry("mlpa");
        child.sampleRate = 96000;
        entry.addBox(child);
        box = write(entry);
        // The child's own 36 bytes follow the parent's 36, giving 72.
        assertEquals(72, box.getInt(0));
        // The mlpa child's rate reads back as a plain 96000, not shifted by 16 as the mp4a rate
        // is.
        assertEquals(96000, box.getInt(36 + 8 + 24));
    }

    @Test
    public void visualEntryWritesItsFields() throws IOException {
        VisualSampleEntry entry = new VisualSampleEntry();
        entry.width = 640;
        entry.height = 480;
        ByteBuffer box = write(entry);
        // 86 is the 8-byte header plus 78 visual entry bytes.
        assertEquals(86, box.getInt(0));
        assertArrayEquals("avc1".getBytes(), Arrays.copyOfRange(box.array(), 4, 8));
        assertEquals(640, box.getShort(8 + 24));
        assertEquals(480, box.getShort(8 + 26));
        assertEquals(0x00480000, box.getInt(8 + 28));
        assertEquals(1, box.getShort(8 + 40));
        assertEquals(0, box.get(8 + 42));
        assertEquals(24, box.getShort(8 + 74));
        assertEquals(-1, box.getShort(8 + 76));
    }
}
