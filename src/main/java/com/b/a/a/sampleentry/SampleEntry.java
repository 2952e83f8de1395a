package com.b.a.a.sampleentry;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;

/**
 * A sample entry box of the stsd table: a box whose children follow its fixed fields.
 */
public interface SampleEntry extends Box, Container {
}
