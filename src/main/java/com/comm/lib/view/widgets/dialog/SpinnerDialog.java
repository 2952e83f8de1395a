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

    /**
     * Holds every appearance setting; it is read when show runs.
     */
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
        // The view is built on the first show and reused afterwards, so Builder changes made after
        // that do not alter its look.
        if (dotsView == null) {
            Display display = ((WindowManager) builder.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            int height, width;
            // Display.getSize exists from API 13; older devices use the deprecated getWidth and
            // getHeight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
                height = size.y;
            } else {
                width = display.getWidth();
                height = display.getHeight();
            }
            // Sized from the shorter screen side, e.g. 1080x1920 with sizeRatio 0.25 gives 270 px.
            int loaderSize = (int) (Math.min(width, height) * builder.sizeRatio);

            dotsView = new DotsView(builder.mContext, loaderSize, builder.dotColor, builder.mBackgroundAlpha, builder.cornerRadius, builder.strokeWidth, builder.dotCount,builder.gradientAlpha, builder.innerRatio, builder.outerRatio,builder.gradientStartColor,builder.gradientEndColor
                    ,builder.contentText,builder.textSize,builder.mTextColor,builder.textAlpha,builder.contentPadding,builder.square);
        }
        super.setContentView(dotsView);

        super.show();

        // mSpeed is steps per second, e.g. 4 gives a 250 ms step.
        final long interval = (long) (1000f / builder.mSpeed);
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; setOffset passes the redraw to the view's handler.
                // With dotCount 8 the offset cycles 0..7, and resetting tick at offset 0 keeps it
                // from growing without bound.
                int offset = tick % builder.dotCount;
                // Direction 100 runs forward; any other value mirrors the offset, e.g. offset 2 of
                // 8 becomes 5.
                if(builder.direction==100){
                    dotsView.setOffset(offset);
                }else{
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
        // Cancelling before super.dismiss stops further ticks, and nulling the field lets dismiss
        // be called again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }




    public static final class Builder {
        Context mContext;
        int dotColor = Color.BLACK;
        float mBackgroundAlpha = 0.6f;
        int direction = 100;
        int dotCount = 12;
        float mSpeed = 10;
        float sizeRatio = 0.25f;
        float cornerRadius = 20;
        int strokeWidth = 8;
        float innerRatio = 0.4f;
        float outerRatio = 0.8f;
        float gradientAlpha = 1f;
        int gradientStartColor = Color.WHITE;
        int gradientEndColor = Color.DKGRAY;
        String contentText;
        float textSize = 36;
        int mTextColor = Color.WHITE;
        float textAlpha = 1f;
        int contentPadding = 20;
        boolean square;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public SpinnerDialog build() {
            return new SpinnerDialog(this);
        }
    }

}
