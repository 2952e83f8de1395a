// Stand-in for the SVGA player's SVGAVideoEntity: what a parse produced. The stand-in parses nothing,
// so it only keeps where the animation came from and how many bytes were read.
package com.opensource.svgaplayer;

import java.net.URL;

public final class SVGAVideoEntity {
    private final URL source;
    private final int byteCount;

    public SVGAVideoEntity(URL source, int byteCount) {
        this.source = source;
        this.byteCount = byteCount;
    }

    public URL getSource() {
        return source;
    }

    public int getByteCount() {
        return byteCount;
    }
}
