package com.b.a.a.sampleentry;

import com.container.box.ContainerBox;

public abstract class BaseSampleEntry extends ContainerBox implements SampleEntry {
    /**
     * Starts at 1, and resetDataReferenceIndex restores that same value.
     */
    protected int dataReferenceIndex = 1;

    protected BaseSampleEntry(String type) {
        super(type);
    }

    public final void resetDataReferenceIndex() {
        dataReferenceIndex = 1;
    }
}
