/*
 * Lays out up to nine images as square cells, three per row, across the view's full width.
 * setImageUrls rebuilds the children and hands each one to the shared static ImageLoader, which
 * must be set through setImageLoader before the first call. onMeasure sizes the view to the number
 * of rows used, and onLayout places child i at column i % 3 and row i / 3.
 */
package com.evsalia.secretchat.view.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to nine images in a three-column grid; the images are loaded through the app-wide
 * ImageLoader that SApplication sets.
 */
public class NineGridView extends ViewGroup {
    private static final int COLUMNS = 3;
    private static ImageLoader imageLoader;

    public interface ImageLoader {
        void displayImage(ImageView imageView, String url);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setImageUrls(List<String> urls) {
        removeAllViews();
        // Any URLs beyond the ninth are ignored.
        for (int i = 0; i < Math.min(urls.size(), COLUMNS * COLUMNS); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            imageLoader.displayImage(imageView, urls.get(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / COLUMNS;
        // Rounds up: 4 images need (4 + 2) / 3 = 2 rows, so a width of 300 px gives 100 px cells
        // and a height of 200 px.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        measureChildren(cellSpec, cellSpec);
        setMeasuredDimension(width, rows * cell);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % COLUMNS) * cell;
            int top = (i / COLUMNS) * cell;
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
