// Stand-in for the SVGA player's SVGAImageView (SVGAPlayer-Android is not served by any registry). It
// draws nothing: startAnimation() plays the set number of loops at once, reporting onRepeat between
// loops and onFinished at the end on the main thread; with loops <= 0 (endless) it plays until
// stopAnimation().
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null || animating) return;
        animating = true;
        if (loops <= 0) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int k = 1; k < loops && animating; k++) {
                if (callback != null) callback.onRepeat();
            }
            if (!animating) return;
            animating = false;
            if (callback != null) callback.onFinished();
        });
    }

    public void stopAnimation() {
        animating = false;
    }
}
