/*
 * Loading dialog. Builder gathers the appearance settings. On first show a DotsView is built,
 * sized from the shorter screen side times sizeRatio. Each show sets that view as content, shows
 * the dialog and starts a Timer that steps the spoke offset mSpeed times a second. The Timer runs
 * on its own thread and drives redraws through DotsView.setOffset. dismiss cancels the Timer.
 */
package com.comm.lib.view.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 加载loading
 */
public final class SpinnerDialog extends BaseDialog {

    private Builder builder;

    private Timer timer;
    private int tick;
    public DotsView dotsView;

    public SpinnerDialog(Builder builder) {
        super(builder.mContext);
        this.builder = builder;
    }

    @Override
    public void show() {
        // The view is built once and reused, so Builder values are read only at the first show.
        if (dotsView == null) {
            Display display = ((WindowManager) builder.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            int height, width;
            // Display.getSize exists from API 13 (HONEYCOMB_MR2); older devices use
            // getWidth/getHeight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
                height = size.y;
            } else {
                width = display.getWidth();
                height = display.getHeight();
            }
            // E.g. a 1080x1920 screen with ratio 0.25 gives 270 px.
            int loaderSize = (int) (Math.min(width, height) * builder.sizeRatio);

            dotsView = new DotsView(builder.mContext, loaderSize, builder.backgroundColor, builder.mBackgroundAlpha, builder.cornerRadius, builder.strokeWidth, builder.dotCount,builder.gradientAlpha, builder.innerRatio, builder.outerRatio,builder.gradientStartColor,builder.gradientEndColor
                    ,builder.contentText,builder.textSize,builder.mTextColor,builder.textAlpha,builder.contentPadding,builder.square);
        }
        super.setContentView(dotsView);

        super.show();

        // Milliseconds per step, e.g. speed 10 gives 100; speed 0 gives Infinity, which the cast
        // turns into Long.MAX_VALUE.
        final long interval = (long) (1000f / builder.mSpeed);
        // A second show replaces the Timer, so the old one is cancelled first as dismiss would.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first step runs one interval after show, then repeats at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // With 12 spokes, tick 0 gives offset 0 and resets tick to 1; ticks 1 to 11 give
                // offsets 1 to 11, then tick 12 gives 0 again, so tick stays small. tick is kept
                // between shows.
                int offset = tick % builder.dotCount;
                if(builder.direction==100){
                    dotsView.setOffset(offset);
                }else{
                    // Any direction other than 100 reverses the turn, mapping offsets 0, 1, 2 to
                    // 11, 10, 9.
                    dotsView.setOffset(builder.dotCount - 1 - offset);
                }

                if (offset == 0) {
                    tick = 1;
                } else {
                    tick++;
                }
            }
        }, interval, interval);
    }

    @Override
    public void dismiss() {
        // Nulled so a later show starts from a fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }




    /**
     * Fields are read directly by SpinnerDialog; only the caption has a setter, so the rest keep
     * the constructor defaults (square stays false, contentText null).
     */
    public static final class Builder {
        Context mContext;
        int backgroundColor;
        float mBackgroundAlpha;
        int direction;
        int dotCount;
        float mSpeed;
        float sizeRatio;
        float cornerRadius;
        int strokeWidth;
        float innerRatio;
        float outerRatio;
        float gradientAlpha;
        int gradientStartColor;
        int gradientEndColor;
        String contentText;
        float textSize;
        int mTextColor;
        float textAlpha;
        int contentPadding;
        boolean square;

        /**
         * Defaults: a white-to-grey ring of 12 spokes turning forward 10 steps a second on a
         * translucent black square a quarter of the screen wide.
         */
        public Builder(Context context) {
            this.mContext = context;
            backgroundColor = Color.BLACK;
            mBackgroundAlpha = 0.6f;
            direction = 100;
            dotCount = 12;
            mSpeed = 10;
            sizeRatio = 0.25f;
            cornerRadius = 20;
            strokeWidth = 8;
            innerRatio = 0.4f;
            outerRatio = 0.8f;
            gradientAlpha = 1f;
            gradientStartColor = Color.WHITE;
            gradientEndColor = Color.DKGRAY;
            textSize = 36;
            mTextColor = Color.WHITE;
            textAlpha = 1f;
            contentPadding = 20;
        }

        /**
         * A null or empty caption means no text and no padding in DotsView.
         */
        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * The dialog keeps this Builder, and the spinner view is only built on the first show.
         */
        public SpinnerDialog build() {
            return new SpinnerDialog(this);
        }
    }

}
