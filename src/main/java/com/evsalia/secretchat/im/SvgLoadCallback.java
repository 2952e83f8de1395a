package com.evsalia.secretchat.im;

import android.app.Activity;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * When the gift animation has loaded, lays its view over the current screen and plays it; if it
 * fails to load, the next gift may animate.
 */
final class SvgLoadCallback implements SVGAParser.ParseCompletion {
    final AnimationManager manager;
    final Activity activity;
    final SVGAImageView imageView;

    SvgLoadCallback(AnimationManager manager, Activity activity, SVGAImageView imageView) {
        this.manager = manager;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(imageView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setVideoItem(videoItem);
        imageView.startAnimation();
    }

    @Override
    public void onError() {
        manager.animating = false;
    }
}
