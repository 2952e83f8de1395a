/*
 * Custom View that paints a rounded backdrop, a ring of spokes and an optional caption. The
 * constructor measures the caption and picks the bounds and the width used for centring. It builds
 * the spoke segments and one gradient colour per spoke through CircleLayout. setOffset rotates
 * which colour each spoke uses and posts a message to a Handler. That Handler invalidates the view
 * on the thread that created it, so the offset can be advanced from another thread.
 */
package com.comm.lib.view.widgets.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DotsView extends View {

    /**
     * A Handler made with no Looper argument binds to the looper of the thread constructing this
     * view, so redraws run there.
     */
    private Handler mHandler = new RedrawHandler(this);

    private Paint backgroundPaint;
    private Paint linePaint;
    private Paint mTextPaint;
    /**
     * Colour rotation: spoke i is painted with colors[(offset + i) % dotCount].
     */
    private int offset;
    private int mSize;	 //icon直径
    /**
     * Width the ring and caption are centred in: mSize normally, the full square side when square
     * is set.
     */
    private int totalSize;
    private int contentPadding;
    private float cornerRadius;

    private int dotCount;
    private int[] colors;
    private List<LineSegment> segments;
    private RectF bounds;

    private String contentText;
    private int textHeight;
    private int textWidth;
    private boolean square;

    public DotsView(Context context, int size, int backgroundColor, float backgroundAlpha, float cornerRadius, int strokeWidth, int dotCount, float gradientAlpha
            , float innerRatio, float outerRatio, int gradientStartColor, int gradientEndColor,String contentText
            ,float textSize,int textColor,float textAlpha,int contentPadding,boolean square) {
        super(context);
        this.contentPadding = contentPadding;
        // A square layout is only used when there is a non-empty caption.
        this.square = square && contentText!=null && contentText.length()!=0;
        this.mSize = size;
        this.dotCount = dotCount;
        this.cornerRadius = cornerRadius;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAlpha((int) (backgroundAlpha * 255f));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        // The text paint is made even without a caption, so that setContentText can add one later.
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setAlpha((int) (textAlpha * 255f));
        mTextPaint.setTextSize(textSize);
        // Without a caption the padding is zeroed and textHeight stays 0 until setContentText, so
        // the view is mSize by mSize.
        if (contentText==null || contentText.length()==0){
            this.contentPadding=0;
        }else{
            this.contentText = contentText;
            Rect rect = new Rect();
            mTextPaint.getTextBounds(contentText,0,contentText.length(),rect);
            // Caption size comes from its glyph bounds, not font metrics.
            textHeight = rect.bottom-rect.top;
            textWidth = rect.right-rect.left;
        }

        // Square: both sides are mSize + textHeight + padding, e.g. 200 + 30 + 20 = 250, and
        // buildLines shifts the ring right by (250 - 200) / 2 = 25.
        if(this.square){
            this.bounds = new RectF(0,0, mSize + textHeight + this.contentPadding, mSize + textHeight + this.contentPadding);
            totalSize = mSize + textHeight + this.contentPadding;
        }else{
            this.bounds = new RectF(0,0, mSize, mSize + textHeight + this.contentPadding);
            totalSize = mSize;
        }

        CircleLayout circleLayout = new CircleLayout(dotCount);
        // Spoke radii scale with mSize, e.g. mSize 200 with ratios 0.4 and 0.8 gives 80 and 160.
        segments = circleLayout.buildLines(mSize, (int) (mSize * innerRatio), (int) (mSize * outerRatio),dotCount,totalSize);
        colors = CircleLayout.createGradient(gradientStartColor, gradientEndColor, dotCount, (int) (gradientAlpha * 255f));
    }

    /**
     * Only stores the value; the actual redraw happens when the Handler processes the message.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Ignores the parent's measure specs and reports the same size the constructor chose for
     * bounds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(square){
            setMeasuredDimension(mSize + textHeight + contentPadding, mSize + textHeight + contentPadding);
        }else{
            setMeasuredDimension(mSize, mSize + textHeight + contentPadding);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius, backgroundPaint);

        for (int i = 0; i < dotCount; i++) {
            LineSegment currentLine = segments.get(i);
            // With 12 spokes and offset 3, spoke 0 takes colors[3] and spoke 9 takes colors[0], so
            // raising offset turns the gradient around the ring.
            int currentColor = colors[(offset + i) % dotCount];
            linePaint.setColor(currentColor);
            canvas.drawLine(currentLine.startX, currentLine.startY, currentLine.endX, currentLine.endY, linePaint);
        }

        if(contentText!=null){
            // Baseline is at y = mSize; x centres the text in totalSize, e.g. (200/2) - (60/2) =
            // 70.
            canvas.drawText(contentText,(totalSize/2)-(textWidth/2),mSize,mTextPaint);
        }
    }

    /**
     * Holds the view weakly; once the view is collected, a queued message finds null and does
     * nothing.
     */
    static final class RedrawHandler extends Handler {
        WeakReference<DotsView> viewRef;

        public RedrawHandler(DotsView dotsView) {
            this.viewRef = new WeakReference<DotsView>(dotsView);
        }

        @Override
        public void handleMessage(Message msg) {
            DotsView dotsView = viewRef.get();
            if (dotsView != null) {
                dotsView.invalidate();
            }
        }
    }


    /**
     * A null caption leaves the Rect empty, so both sizes become 0; this neither remeasures nor
     * rebuilds bounds, and it does not request a redraw.
     */
    public void setContentText(String content) {
        this.contentText = content;
        Rect rect = new Rect();
        if (content != null) {
            mTextPaint.getTextBounds(content,0,content.length(),rect);
        }
        textHeight = rect.bottom-rect.top;
        textWidth = rect.right-rect.left;
    }

    public String getContentText() {
        return contentText;
    }

}
