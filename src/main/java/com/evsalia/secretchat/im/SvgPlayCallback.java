package com.evsalia.secretchat.im;

import android.app.Activity;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * When the gift animation ends, takes its view off the screen and lets the next gift animate.
 */
final class SvgPlayCallback implements SVGACallback {
    final AnimationManager manager;
    final Activity activity;
    final SVGAImageView imageView;

    SvgPlayCallback(AnimationManager manager, Activity activity, SVGAImageView imageView) {
        this.manager = manager;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onFinished() {
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(imageView);
        manager.animating = false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
