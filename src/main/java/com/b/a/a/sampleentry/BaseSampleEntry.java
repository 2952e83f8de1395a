package com.b.a.a.sampleentry;

import com.googlecode.mp4parser.AbstractContainerBox;

public abstract class BaseSampleEntry extends AbstractContainerBox implements SampleEntry {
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
